/*
 * Holds one sampled signal and how SampleCurveDrawer draws it: color, line width, dashing, and the
 * resolution values are converted to before scaling. Name, unit and color also serve as the
 * caption through ICurveLabel.
 */
package ch.schiller.reporting.component.chart;

import ch.schiller.ecg.data.sample.ISampleList;
import ch.schiller.ecg.data.sample.meta.Resolution;

import java.awt.Color;

public final class SampleCurve implements ICurveLabel {

    private final Color color;
    private final float width;
    private final boolean dash;
    private final String name;
    private final String unit;
    private final Resolution resolution;
    private final ISampleList samples;

    public SampleCurve(final ISampleList samples, final Color color, final float width, final boolean dash, final String name, final String unit, Resolution resolution) {
        this.color = color;
        this.width = width;
        this.dash = dash;
        this.name = name;
        this.unit = unit;
        this.resolution = resolution;
        this.samples = samples;
    }


    @Override
    public Color getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }

    public boolean isDash() {
        return dash;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getUnit() {
        return unit;
    }

    /**
     * Target resolution: each value is converted from the list's own resolution to this one before
     * yScale applies.
     */
    public Resolution getResolution() {
        return resolution;
    }

    public ISampleList getSamples() {
        return samples;
    }
}
