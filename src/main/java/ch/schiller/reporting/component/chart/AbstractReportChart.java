/*
 * Base for report charts that lay out a time-versus-measurement area at (absX, absY) with the
 * given width and height, where y grows upward: the title sits above absY + height and time labels
 * sit below absY. The constructor derives xScale (units per millisecond, over the configured
 * maximum time rounded up to whole 3-minute steps) and yScale (units per measurement unit) for
 * subclasses to place data. The protected draw methods share one graphics context, and each
 * path-drawing method collects all of its lines and strokes them once at the end.
 */
package ch.schiller.reporting.component.chart;

import ch.schiller.commons.wave.EGridColor;
import ch.schiller.commons.wave.EGridColorLightness;
import ch.schiller.commons.wave.HSLColor;
import ch.schiller.ecg.pdms.model.ETimeScaleFormat;
import ch.schiller.reporting.IGraphicsContext;
import ch.schiller.reporting.helper.EReportAlign;
import ch.schiller.reporting.helper.ReportFontSize;

import java.awt.Color;
import java.io.IOException;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public abstract class AbstractReportChart {

    /**
     * '#0.#' keeps at least one integer digit and at most one decimal; with HALF_UP set in the
     * constructor, 2.46 prints as "2.5" and 60.0 as "60".
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("#0.#");


    protected final float absX;
    protected final float absY;
    protected final float width;
    protected final float height;
    protected final ReportChartConfig chartConfig;
    protected final float xScale;
    protected final float yScale;


    public AbstractReportChart(float absX, float absY, float width, float height, ReportChartConfig chartConfig) {
        this.absX = absX;
        this.absY = absY;
        this.width = width;
        this.height = height;
        this.chartConfig = chartConfig;

        // Scaling: Width of chart (px) : max milliseconds -> xScale
        // Height of chart (px) : measurement range -> yScale
        this.xScale = width / getMaxTime();
        // The range is int subtraction, so height 100 over 40..240 gives yScale 0.5 per unit.
        this.yScale = height / (chartConfig.getMaxMeas() - chartConfig.getMinMeas());

        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    protected ReportChartConfig getChartConfig() {
        return chartConfig;
    }

    protected void drawGridLayer(final IGraphicsContext context) throws IOException {
        addGridLayer(context);
    }

    protected void drawTitle(final IGraphicsContext context, final String title) throws IOException {
        context.beginText();
        context.setNonstrokingColor(Color.BLACK);
        context.setTextMatrix(absX, absY);
        context.setLeading(9.6f);
        context.setFont(IGraphicsContext.EFontType.BOLD, ReportFontSize.FONT_SMALL_SIZE);
        // The offset is relative to the text matrix at (absX, absY), so the title starts at the
        // horizontal middle, 2 units above the top edge.
        context.newLineAtOffset(width / 2.0f, height + 2.0f);
        context.showText(title);
        context.endText();
    }

    /**
     * x and y are relative to the chart origin because the text matrix is set to (absX, absY); the
     * unit goes on the line after the name.
     */
    protected void drawCaption(final IGraphicsContext context, final float x, final float y, final float width, final ICurveLabel label) throws IOException {
        context.beginText();
        context.setNonstrokingColor(label.getColor());
        context.setTextMatrix(absX, absY);
        context.setLeading(9.6f);
        context.setFont(IGraphicsContext.EFontType.PLAIN, ReportFontSize.FONT_SMALL_SIZE);
        context.newLineAtOffset(x, y);
        context.showText(label.getName(), width);
        context.newLine();
        context.showText(label.getUnit());
        context.endText();
    }


    /**
     * Rounds the configured maximum up to the next 3-minute multiple in ms, e.g. 600,000 becomes
     * 720,000. Only steps below 120 minutes are tried, so values above 7,020,000 come back
     * unrounded, and 0 or less gives 0.
     */
    private long getMaxTime() {
        long maxTimeInMinutes = 120;

        // e.g. 0, 3, 6, 9, ...
        for (int i = 0; i < maxTimeInMinutes; i+=3) {
            if (chartConfig.getMaxTime() <= i*60*1000) {
                return i*60*1000;
            }
        }
        return chartConfig.getMaxTime();
    }

    /**
     * Draws ticks + 1 lines each way so both borders are included; 10 vertical ticks over height
     * 100 put lines at absY, absY + 10, ..., absY + 100.
     */
    private void addGridLayer(final IGraphicsContext context) throws IOException {

        final EGridColor grayColor = EGridColor.Grey;
        final EGridColorLightness lightness = EGridColorLightness.Lightest;

        //  set line width etc.
        context.setLineWidth(0.25f);
        context.setStrokingColor(new Color(HSLColor.convertHSLtoARGB(grayColor.getHue(), grayColor.getSaturation(), lightness.getLightness())));

        context.setLineCapStyle(0);
        context.setLineJoinStyle(0);

        // horizontal grid lines
        for (int i = 0; i < chartConfig.getVerticalTicks() + 1; i++) {
            context.moveTo(absX, absY + i * height / chartConfig.getVerticalTicks());
            context.lineTo(absX + width, absY + i * height / chartConfig.getVerticalTicks());
        }

        // vertical grid lines
        for (int i = 0; i < chartConfig.getHorizontalTicks() + 1; i++) {
            context.moveTo(absX + i * width / chartConfig.getHorizontalTicks(), absY);
            context.lineTo(absX + i * width / chartConfig.getHorizontalTicks(), absY + height);
        }

        //  apply/create new path
        context.stroke();
    }

    protected void drawCoordinates(final IGraphicsContext content) throws IOException {
        //  set line width etc.
        content.setLineWidth(chartConfig.getAxisLineWidth());
        content.setStrokingColor(Color.BLACK);
        content.setLineCapStyle(0);
        content.setLineJoinStyle(0);

        // Draw axises
        // horizontal
        content.moveTo(absX, absY);
        content.lineTo(absX + width, absY);

        // vertical
        content.moveTo(absX, absY);
        content.lineTo(absX, absY + height);

        // Draw horizontal axis values and ticks
        for (int i = 0; i < chartConfig.getHorizontalTicks() + 1; i++) {
            // tick
            content.moveTo(absX + i * width / chartConfig.getHorizontalTicks(), absY);
            content.lineTo(absX + i * width / chartConfig.getHorizontalTicks(), absY - 1.0f);

            // Only every calcTicksPerLabel()-th tick from tick 0 gets a time label; with 18 ticks
            // and a step of 5, ticks 0, 5, 10 and 15 do.
            if (i % calcTicksPerLabel() == 0) {
                // Long arithmetic, truncated: 720,000 ms over 18 ticks puts tick 5 at 200,000 ms.
                long timeInMs = i * getMaxTime() / chartConfig.getHorizontalTicks();

                //  decide how to format our timestamp
                String label;
                // With a start time the label is a clock time offset from it; without one it is
                // the elapsed duration.
                if (chartConfig.getStartTime() != null) {
                    label = ETimeScaleFormat.formatMillisecondsAsTime(chartConfig.getStartTime(), timeInMs);
                } else {
                    label = ETimeScaleFormat.formatDuration(timeInMs);
                }
                drawHorizontalValue(content,absX + i * width / chartConfig.getHorizontalTicks(), absY - 5.0f, label);
            }
        }


        // Draw vertical axis values and ticks
        for (int i = 0; i < chartConfig.getVerticalTicks() + 1; i++) {
            // tick
            content.moveTo(absX, absY + i * height / chartConfig.getVerticalTicks());
            content.lineTo(absX - 1.0f, absY + i * height / chartConfig.getVerticalTicks());

            //  calculate the number to show
            String labelNumber = decimalFormat.format(1.0f * i * (chartConfig.getMaxMeas() - chartConfig.getMinMeas())/chartConfig.getVerticalTicks() + chartConfig.getMinMeas());
            // Value is min + i × range / ticks, so 40..240 with 10 ticks gives 100 at i = 3; the
            // label sits right-aligned 2 units left of the axis.
            drawVerticalValue(content, absX - 2.0f, absY - 1.0f + i * height / chartConfig.getVerticalTicks(), labelNumber);
        }

        //  apply/create new path
        content.stroke();
    }


    /**
     * The text matrix is reset to the origin, so x and y are absolute here, unlike in drawTitle
     * and drawCaption.
     */
    private void drawVerticalValue(final IGraphicsContext content, final float x, final float y, final String value) throws IOException {
        content.beginText();
        content.setNonstrokingColor(Color.BLACK);
        content.setTextMatrix(0.0f, 0.0f);
        content.setLeading(9.6f);

        content.setFont(IGraphicsContext.EFontType.PLAIN, ReportFontSize.FONT_SMALL_SIZE);
        content.newLineAtOffset(x, y);

        content.showText(value, EReportAlign.RIGHT);
        content.endText();
    }

    /**
     * Centered on x so each time label sits under its tick.
     */
    private void drawHorizontalValue(final IGraphicsContext content, final float x, final float y, final String value) throws IOException {
        content.beginText();
        content.setNonstrokingColor(Color.BLACK);
        content.setTextMatrix(0.0f, 0.0f);
        content.setLeading(9.6f);
        content.setFont(IGraphicsContext.EFontType.PLAIN, ReportFontSize.FONT_SMALL_SIZE);
        content.newLineAtOffset(x, y);

        content.showText(value, EReportAlign.CENTER);
        content.endText();
    }

    /**
     * Tick spacing width / horizontalTicks sets the label step: width 45 over 18 ticks is 2.5
     * units and gives 5, width 63 gives 3.5 and 4, and 4 units or more give 3.
     */
    private int calcTicksPerLabel() {
        float value = width / chartConfig.getHorizontalTicks();
        if (value < 3.0f) {
            return  5;
        } else if (value < 4.0f) {
            return 4;
        } else {
            return 3;
        }
    }

}
