// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.commons.wave;

public final class HSLColor {

    private HSLColor() {
    }

    /**
     * Converts hue (degrees), saturation and lightness (percent) to an opaque ARGB value.
     */
    public static int convertHSLtoARGB(final float hue, final float saturation, final float lightness) {
        final float s = Math.max(0, Math.min(100, saturation)) / 100f;
        final float l = Math.max(0, Math.min(100, lightness)) / 100f;
        final float h = ((hue % 360) + 360) % 360 / 60f;
        final float c = (1 - Math.abs(2 * l - 1)) * s;
        final float x = c * (1 - Math.abs(h % 2 - 1));
        final float m = l - c / 2;
        final float[] rgb;
        switch ((int) h) {
            case 0: rgb = new float[] { c, x, 0 }; break;
            case 1: rgb = new float[] { x, c, 0 }; break;
            case 2: rgb = new float[] { 0, c, x }; break;
            case 3: rgb = new float[] { 0, x, c }; break;
            case 4: rgb = new float[] { x, 0, c }; break;
            default: rgb = new float[] { c, 0, x }; break;
        }
        int argb = 0xFF;
        for (final float component : rgb) {
            argb = (argb << 8) | Math.round((component + m) * 255);
        }
        return argb;
    }
}
