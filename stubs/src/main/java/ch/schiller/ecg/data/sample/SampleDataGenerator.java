// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.ecg.data.sample;

import ch.schiller.ecg.ELeadConfiguration;
import ch.schiller.ecg.ELeadOrder;
import ch.schiller.ecg.data.EResolution;
import ch.schiller.ecg.data.ISignal;
import ch.schiller.ecg.data.sample.meta.EPowerlineFilter;
import ch.schiller.ecg.data.sample.meta.Resolution;
import ch.schiller.ecg.data.sample.meta.SamplingFrequency;
import ch.schiller.ecg.data.sample.meta.SignalBandwidthFactory;
import ch.schiller.ecg.data.sample.meta.SignalMetaData;

public final class SampleDataGenerator {

    private final ELeadConfiguration leadConfiguration;
    private final SignalBandwidthFactory.Bandwidth bandwidth;
    private final SamplingFrequency samplingFrequency;

    public SampleDataGenerator(final ELeadConfiguration leadConfiguration, final SignalBandwidthFactory.Bandwidth bandwidth,
            final SamplingFrequency samplingFrequency) {
        this.leadConfiguration = leadConfiguration;
        this.bandwidth = bandwidth;
        this.samplingFrequency = samplingFrequency;
    }

    /**
     * Every lead holds a 1 Hz sine of the given amplitude in uV, all samples valid.
     */
    public IMutableSampleList2D createSinusSignal(final int sampleCount, final int amplitude) {
        final SampleList2D samples = new SampleList2D(bandwidth, EPowerlineFilter.OFF, samplingFrequency);
        final Resolution microVolt = Resolution.create(1, EResolution.MICRO);
        for (final ISignal signal : leadConfiguration.getSignals(ELeadOrder.STANDARD)) {
            final MutableSampleArray lead = new MutableSampleArray(
                    new SignalMetaData(signal, bandwidth, EPowerlineFilter.OFF, microVolt, samplingFrequency), sampleCount);
            for (int idx = 0; idx < sampleCount; idx++) {
                final double seconds = samplingFrequency.getMillisecondsForSamples(idx) / 1000.0;
                lead.setValue(idx, (int) Math.round(amplitude * Math.sin(2 * Math.PI * seconds)));
            }
            samples.putSampleList(lead);
        }
        return samples;
    }
}
