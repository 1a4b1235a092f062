package ch.schiller.reporting.component.rhythm10s;

import ch.schiller.ecg.data.sample.IImmutableSampleList2D;
import ch.schiller.reporting.IReportDataModel;

/**
 * Defines access to rhythm data.
 */
public interface IRhythm10sReportModel extends IReportDataModel {

    /**
     * Returns the filtered rhythm samples as sample list.
     *
     * @param index data index
     * @return filtered rhythm sample list
     */
    public IImmutableSampleList2D getFilteredRhythm10sSampleList(Integer index);

    /**
     * Returns the average samples as sample list.
     *
     * @param index data index
     * @return average sample list
     */
    public IImmutableSampleList2D getAverage10sSampleList(Integer index);
}
