// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.ecg.data.sample.meta;

import ch.schiller.ecg.data.ISignal;

import java.util.Locale;
import java.util.Set;

/**
 * What the leads of one IImmutableSampleList2D share.
 */
public final class SampleList2DMetaData {

    private final Set<ISignal> signals;
    private final SignalBandwidthFactory.Bandwidth bandwidth;
    private final EPowerlineFilter powerlineFilter;
    private final SamplingFrequency samplingFrequency;

    public SampleList2DMetaData(final Set<ISignal> signals, final SignalBandwidthFactory.Bandwidth bandwidth,
            final EPowerlineFilter powerlineFilter, final SamplingFrequency samplingFrequency) {
        this.signals = signals;
        this.bandwidth = bandwidth;
        this.powerlineFilter = powerlineFilter;
        this.samplingFrequency = samplingFrequency;
    }

    public boolean containsSignal(final ISignal signal) {
        return signals.contains(signal);
    }

    public SamplingFrequency getSamplingFrequency() {
        return samplingFrequency;
    }

    /**
     * The bandwidth, followed by the powerline filter unless it is off or bandwidthOnly is set,
     * such as "0.05-150 Hz 50 Hz".
     */
    public String getFilterAsDisplayText(final boolean bandwidthOnly, final Locale locale) {
        final String text = bandwidth.getDisplayText(locale);
        if (bandwidthOnly || powerlineFilter == EPowerlineFilter.OFF) {
            return text;
        }
        return (text + " " + powerlineFilter.getHertz() + " Hz").trim();
    }
}
