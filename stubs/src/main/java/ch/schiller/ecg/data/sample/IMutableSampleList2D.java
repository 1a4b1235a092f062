// Stand-in for the host's interface of the same name; see README.md.
package ch.schiller.ecg.data.sample;

public interface IMutableSampleList2D extends IImmutableSampleList2D {

    /**
     * Adds or replaces the lead of the list's signal.
     */
    void putSampleList(ISampleList sampleList);
}
