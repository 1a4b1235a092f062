// Stand-in for the host's interface of the same name; see README.md.
package ch.schiller.ecg.data.sample;

import ch.schiller.ecg.data.ISignal;
import ch.schiller.ecg.data.sample.meta.SampleList2DMetaData;

/**
 * Several leads of one recording sharing one time base.
 */
public interface IImmutableSampleList2D {

    SampleList2DMetaData getMetaData();

    ISampleList getSampleList(ISignal signal);

    int getSampleCount();
}
