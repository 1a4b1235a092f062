// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.commons.wave;

/**
 * Curve line widths in points.
 */
public enum ELineWidth {
    Normal(0.6f);

    private final float value;

    ELineWidth(final float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
