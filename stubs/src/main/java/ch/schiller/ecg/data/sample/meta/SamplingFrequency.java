// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.ecg.data.sample.meta;

public enum SamplingFrequency {
    UNDEFINED(0),
    _1000HZ(1000);

    private final int hertz;

    SamplingFrequency(final int hertz) {
        this.hertz = hertz;
    }

    public long getSamplesForMilliseconds(final long milliseconds) {
        return milliseconds * hertz / 1000;
    }

    /**
     * 0 for UNDEFINED.
     */
    public long getMillisecondsForSamples(final long samples) {
        return hertz == 0 ? 0 : samples * 1000 / hertz;
    }
}
