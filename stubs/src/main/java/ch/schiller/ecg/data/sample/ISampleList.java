// Stand-in for the host's interface of the same name; see README.md.
package ch.schiller.ecg.data.sample;

import ch.schiller.ecg.data.sample.meta.SignalMetaData;

public interface ISampleList {

    SignalMetaData getSignalMetaData();

    int getSampleCount();

    /**
     * The raw value; its unit is the meta data's resolution.
     */
    int getValue(int index);

    /**
     * The EMarker bits set at that sample.
     */
    int getMarkerValue(int index);

    /**
     * False where the lead is off.
     */
    boolean isSampleValid(int index);
}
