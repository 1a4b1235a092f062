/*
 * Holds a list of samples, each an integer x position paired with a BPSample, with the style
 * BPDrawer uses: color, line width and whether end squares are filled. Name, unit and color also
 * serve as the caption through ICurveLabel.
 */
package ch.schiller.reporting.component.chart;

import ch.schiller.commons.Pair;

import java.awt.Color;
import java.util.List;

public final class BPCurve implements ICurveLabel {

    public static final Color AUTO_CURVECOLOR = new Color(127, 23, 23);
    public static final Color MAN_CURVECOLOR  = new Color(190, 35, 35);

    private final Color color;
    private final float width;
    private final boolean filled;
    private final String name;
    private final String unit;
    private final List<Pair<Integer, BPSample>> samples;

    public BPCurve(final List<Pair<Integer, BPSample>> samples, final Color color, final float width, final boolean filled, final String name, final String unit) {
        this.width = width;
        this.color = color;
        this.name = name;
        this.unit = unit;
        this.samples = samples;
        this.filled = filled;
    }


    @Override
    public Color getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getUnit() {
        return unit;
    }

    public boolean isFilled() {
        return filled;
    }


    /**
     * The list is kept as passed, not copied, so changes made to it after construction show up
     * when it is drawn.
     */
    public List<Pair<Integer, BPSample>> getSamples() {
        return samples;
    }
}
