/*
 * Draws each sample of a BPCurve as a vertical line from its diastolic to its systolic value at
 * the sample's x, with a small square at both ends. Points map as x = absX + key × xScale and y =
 * absY + value × yScale, so the scales passed in must match the chart the curve is drawn into.
 */
package ch.schiller.reporting.component.chart;

import ch.schiller.commons.Pair;
import ch.schiller.reporting.IGraphicsContext;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

public final class BPDrawer {

    private final float absX;
    private final float absY;
    private final float xScale;
    private final float yScale;


    public BPDrawer(float absX, float absY, float xScale, float yScale) {
        this.absX = absX;
        this.absY = absY;
        this.xScale = xScale;
        this.yScale = yScale;
    }

    public void drawBPSamples(IGraphicsContext context, BPCurve bpCurve) throws IOException {

        List<Pair<Integer, BPSample>> sampleList = bpCurve.getSamples();

        // A null or empty list draws nothing.
        if (Objects.nonNull(sampleList) && !sampleList.isEmpty()) {
            for (Pair<Integer, BPSample> pair : sampleList) {
                drawBPLine(context, absX + pair.getKey() * xScale, absY + pair.getValue().getDiastolic() * yScale,
                        absX + pair.getKey() * xScale, absY + pair.getValue().getSystolic() * yScale, bpCurve);
            }
        }
    }

    /**
     * Sets the curve color for both stroke and fill so filled squares match the line; each square
     * is a closed five-point path, filled and stroked or only stroked per isFilled.
     */
    public void drawBPLine(final IGraphicsContext context, final float x, final float y, final float x2, final float y2, final BPCurve bp) throws IOException {
        //  set line width etc.
        context.setLineCapStyle(1);
        context.setLineJoinStyle(1);
        context.setLineWidth(bp.getWidth());
        context.setStrokingColor(bp.getColor());
        context.setNonstrokingColor(bp.getColor());

        // Half the side of each end square, so squares are 1 unit wide around the end point.
        float rectSize = 0.5f;

        context.moveTo(x, y);
        context.lineTo(x2, y2);
        // Stroking the line first keeps it out of the square paths, so the later fill applies only
        // to the squares.
        context.stroke();

        context.moveTo(x - rectSize, y - rectSize);
        context.lineTo(x + rectSize, y - rectSize);
        context.lineTo(x + rectSize, y + rectSize);
        context.lineTo(x - rectSize, y + rectSize);
        context.lineTo(x - rectSize, y - rectSize);
        if (bp.isFilled()) {
            context.fillAndStroke();
        } else {
            context.stroke();
        }


        context.moveTo(x2 - rectSize, y2 - rectSize);
        context.lineTo(x2 + rectSize, y2 - rectSize);
        context.lineTo(x2 + rectSize, y2 + rectSize);
        context.lineTo(x2 - rectSize, y2 + rectSize);
        context.lineTo(x2 - rectSize, y2 - rectSize);
        if (bp.isFilled()) {
            context.fillAndStroke();
        } else {
            context.stroke();
        }
    }
}
