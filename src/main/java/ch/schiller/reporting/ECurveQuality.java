/*
 * Curve quality levels, each with a scale factor of 1, 1.5 or 2.
 */
package ch.schiller.reporting;

public enum ECurveQuality {
    Medium(1f),
    High(1.5f),
    ExtraHigh(2f);

    private final float scale;

    private ECurveQuality(final float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }
}
