/*
 * Immutable pair of systolic and diastolic values, fixed in the constructor; neither range nor the
 * order of the two values is checked.
 */
package ch.schiller.reporting.component.chart;

/**
 * One blood-pressure reading in the chart's measurement unit.
 */
public final class BPSample {

    private final int systolic;
    private final int diastolic;

    public BPSample(final int systolic, final int diastolic) {
        this.systolic = systolic;
        this.diastolic = diastolic;
    }

    public int getSystolic() {
        return systolic;
    }

    public int getDiastolic() {
        return diastolic;
    }
}
