// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.ecg.data.sample;

import ch.schiller.ecg.data.ISignal;
import ch.schiller.ecg.data.sample.meta.EPowerlineFilter;
import ch.schiller.ecg.data.sample.meta.SampleList2DMetaData;
import ch.schiller.ecg.data.sample.meta.SamplingFrequency;
import ch.schiller.ecg.data.sample.meta.SignalBandwidthFactory;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Leads filled one by one; the sample count is that of the first lead.
 */
public final class SampleList2D implements IMutableSampleList2D {

    private final Map<ISignal, ISampleList> leads = new LinkedHashMap<>();
    private final SampleList2DMetaData metaData;

    public SampleList2D(final SignalBandwidthFactory.Bandwidth bandwidth, final EPowerlineFilter powerlineFilter,
            final SamplingFrequency samplingFrequency) {
        this.metaData = new SampleList2DMetaData(leads.keySet(), bandwidth, powerlineFilter, samplingFrequency);
    }

    @Override
    public void putSampleList(final ISampleList sampleList) {
        leads.put(sampleList.getSignalMetaData().getSignal(), sampleList);
    }

    @Override
    public SampleList2DMetaData getMetaData() {
        return metaData;
    }

    @Override
    public ISampleList getSampleList(final ISignal signal) {
        return leads.get(signal);
    }

    @Override
    public int getSampleCount() {
        return leads.isEmpty() ? 0 : leads.values().iterator().next().getSampleCount();
    }
}
