// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.ecg.data.sample.calc;

import ch.schiller.ecg.data.sample.ISampleList;

/**
 * Reduces a run of samples to one drawing point that keeps the peaks.
 */
public final class TurningPointCalculator {

    private int previous;
    private int compressedSample;
    private boolean leadOff;

    /**
     * The run's minimum or maximum, whichever lies farther from the previous point; lead off when
     * a sample of the run is not valid.
     */
    public void update(final ISampleList samples, final int start, final int count) {
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        leadOff = false;
        for (int idx = start; idx < start + count; idx++) {
            min = Math.min(min, samples.getValue(idx));
            max = Math.max(max, samples.getValue(idx));
            leadOff |= !samples.isSampleValid(idx);
        }
        compressedSample = Math.abs((long) max - previous) >= Math.abs((long) min - previous) ? max : min;
        previous = compressedSample;
    }

    public int getCompressedSample() {
        return compressedSample;
    }

    public boolean isLeadOff() {
        return leadOff;
    }
}
