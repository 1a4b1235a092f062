/*
 * Settings for one chart: time length, measurement range and an optional start time, plus tick
 * counts, grid and legend flags and axis line width. maxTime, minMeas and maxMeas are fixed at
 * construction; the rest have setters, with 10 vertical and 18 horizontal ticks by default.
 */
package ch.schiller.reporting.component.chart;

import java.time.ZonedDateTime;

import javax.annotation.Nullable;

public final class ReportChartConfig {

    /**
     * Chart length in milliseconds; AbstractReportChart rounds it up to whole 3-minute steps.
     */
    private final int maxTime;
    private final int minMeas;
    private final int maxMeas;
    /**
     * Null unless set; while null, time labels show elapsed durations instead of clock times.
     */
    private ZonedDateTime startTime;
    /**
     * Both tick counts divide the chart size and the time range, so they must be greater than
     * zero.
     */
    private int verticalTicks = 10;
    private int horizontalTicks = 18;
    private boolean drawGrid = true;
    private boolean drawExtendedLegend = false;
    private float axisLineWidth = 0.5f;


    public ReportChartConfig(int maxTime, int minMeas, int maxMeas, boolean drawGrid, float axisLineWidth) {
        this.maxTime = maxTime;
        this.minMeas = minMeas;
        this.maxMeas = maxMeas;
        this.drawGrid = drawGrid;
        this.axisLineWidth = axisLineWidth;
    }

    public int getMaxTime() {
        return maxTime;
    }

    public int getMinMeas() {
        return minMeas;
    }

    public int getMaxMeas() {
        return maxMeas;
    }

    public void setStartTime(ZonedDateTime startTime) {
        this.startTime = startTime;
    }

    @Nullable
    public ZonedDateTime getStartTime() {
        return startTime;
    }

    public void setVerticalTicks(int verticalTicks) {
        this.verticalTicks = verticalTicks;
    }

    public int getVerticalTicks() {
        return verticalTicks;
    }

    public void setHorizontalTicks(int horizontalTicks) {
        this.horizontalTicks = horizontalTicks;
    }

    public int getHorizontalTicks() {
        return horizontalTicks;
    }


    public boolean isDrawGrid() {
        return drawGrid;
    }

    public void setDrawGrid(boolean drawGrid) {
        this.drawGrid = drawGrid;
    }

    public boolean isDrawExtendedLegend() {
        return drawExtendedLegend;
    }

    public void setDrawExtendedLegend(boolean drawExtendedLegend) {
        this.drawExtendedLegend = drawExtendedLegend;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    public void setAxisLineWidth(float axisLineWidth) {
        this.axisLineWidth = axisLineWidth;
    }
}
