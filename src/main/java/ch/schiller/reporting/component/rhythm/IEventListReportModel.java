package ch.schiller.reporting.component.rhythm;

import ch.schiller.ecg.data.event.IEventList;
import ch.schiller.reporting.IReportDataModel;

/**
 * Draw methods cast getRecordingData() to this type to reach the event list.
 */
public interface IEventListReportModel extends IReportDataModel {

    /**
     * @return the list of events in the report
     */
    public IEventList getEventList();

}
