// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.ecg.data.sample;

import ch.schiller.ecg.data.sample.meta.SignalMetaData;

import java.util.Arrays;

/**
 * Samples of one lead that a caller fills; every sample starts valid, at 0, without markers.
 */
public final class MutableSampleArray implements ISampleList {

    private final SignalMetaData metaData;
    private final int[] values;
    private final int[] markers;
    private final boolean[] valid;

    public MutableSampleArray(final SignalMetaData metaData, final int size) {
        this.metaData = metaData;
        this.values = new int[size];
        this.markers = new int[size];
        this.valid = new boolean[size];
        Arrays.fill(valid, true);
    }

    @Override
    public SignalMetaData getSignalMetaData() {
        return metaData;
    }

    @Override
    public int getSampleCount() {
        return values.length;
    }

    @Override
    public int getValue(final int index) {
        return values[index];
    }

    public void setValue(final int index, final int value) {
        values[index] = value;
    }

    @Override
    public int getMarkerValue(final int index) {
        return markers[index];
    }

    public void setMarkerValue(final int index, final int markerValue) {
        markers[index] = markerValue;
    }

    @Override
    public boolean isSampleValid(final int index) {
        return valid[index];
    }

    public void setSampleValid(final int index, final boolean sampleValid) {
        valid[index] = sampleValid;
    }
}
