// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.commons.wave;

/**
 * Grid colours as hue in degrees and saturation in percent.
 */
public enum EGridColor {
    Grey(0, 0);

    private final float hue;
    private final float saturation;

    EGridColor(final float hue, final float saturation) {
        this.hue = hue;
        this.saturation = saturation;
    }

    public float getHue() {
        return hue;
    }

    public float getSaturation() {
        return saturation;
    }
}
