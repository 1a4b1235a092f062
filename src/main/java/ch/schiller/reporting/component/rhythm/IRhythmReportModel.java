package ch.schiller.reporting.component.rhythm;

import ch.schiller.ecg.data.sample.IImmutableSampleList2D;
import ch.schiller.reporting.IReportDataModel;

/**
 * Draw methods cast getRecordingData() to this type to reach the filtered samples.
 */
public interface IRhythmReportModel extends IReportDataModel {

    /**
     * @return an immutable filtered rhythm sample list
     */
    public IImmutableSampleList2D getFilteredRhythmSampleList();

}
