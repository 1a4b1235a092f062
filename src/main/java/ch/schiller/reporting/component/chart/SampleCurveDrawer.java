/*
 * Plots one SampleCurve as a polyline clipped to the chart rectangle, breaking the line wherever
 * samples are invalid. x advances by a fixed step per sample from absX, and y maps the converted
 * amplitude above minMeas through yScale; the whole curve is stroked once.
 */
package ch.schiller.reporting.component.chart;

import ch.schiller.ecg.data.sample.ISampleList;
import ch.schiller.ecg.data.sample.meta.Resolution;
import ch.schiller.reporting.IGraphicsContext;

import java.io.IOException;
import java.util.Objects;

public final class SampleCurveDrawer {

    private final float absX;
    private final float absY;
    private final float width;
    private final float height;
    private final float xScale;
    private final float yScale;
    private final ReportChartConfig reportChartConfig;


    public SampleCurveDrawer(float absX, final float absY, final float width, final float height, float xScale, float yScale, final ReportChartConfig reportChartConfig) {
        this.absX = absX;
        this.absY = absY;
        this.width = width;
        this.height = height;
        this.xScale = xScale;
        this.yScale = yScale;
        this.reportChartConfig = reportChartConfig;
    }

    public void drawCurves(final IGraphicsContext context, SampleCurve curve) throws IOException {

        ISampleList sampleList = curve.getSamples();

        // A null list draws nothing.
        if (Objects.nonNull(sampleList)) {

            //  set line width etc.
            context.setLineCapStyle(0);
            context.setLineJoinStyle(0);

            if (curve.isDash()) {
                context.setLineDashPattern(new float[] { 3.0f }, 0.0f);
            }

            // The dash pattern is set before storeState, so it belongs to the stored state and is
            // cleared separately after restoreState.
            context.storeState();
            // Clipping keeps values outside the configured range from drawing past the chart
            // borders.
            context.clip(absX, absY, width, height);

            context.setLineWidth(curve.getWidth());
            context.setStrokingColor(curve.getColor());

            final Resolution currentResolution = sampleList.getSignalMetaData().getResolution();

            // We expect that the samples are stored with a constant sample time
            float sampleWidth = sampleList.getSignalMetaData().getSamplingFrequency().getMillisecondsForSamples(sampleList.getSampleCount()) * xScale / sampleList.getSampleCount();

            boolean lastSampleValid = false;

            for (int idx = 0; idx < sampleList.getSampleCount(); idx++) {

                float amplitude = (float) currentResolution.convertDoubleToResolution(sampleList.getValue(idx), curve.getResolution());

                float xValue = absX + idx *  sampleWidth;
                // Subtracting minMeas puts the bottom of the range at absY: amplitude 100, minMeas
                // 40 and yScale 0.5 give absY + 30.
                float yValue = absY + (amplitude - reportChartConfig.getMinMeas()) * yScale;

                // An invalid sample ends the current subpath, and the next valid one starts a new
                // one with moveTo, leaving a gap.
                if (sampleList.isSampleValid(idx)) {

                    if (lastSampleValid) {
                        context.lineTo(xValue, yValue);
                    } else {
                        context.moveTo(xValue, yValue);
                        lastSampleValid = true;
                    }
                } else {
                    lastSampleValid = false;
                }
            }

            // Apply/create stroke/path
            context.stroke();

            context.restoreState();

            // Reset dash pattern back to none
            context.setLineDashPattern(new float[0], 0.0f);
        }
    }

}
