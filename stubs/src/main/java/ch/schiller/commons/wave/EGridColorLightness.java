// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.commons.wave;

/**
 * Grid lightness in percent.
 */
public enum EGridColorLightness {
    Normal(70),
    Lightest(90);

    private final float lightness;

    EGridColorLightness(final float lightness) {
        this.lightness = lightness;
    }

    public float getLightness() {
        return lightness;
    }
}
