package ch.schiller.reporting;

import ch.schiller.ecg.ELeadConfiguration;
import ch.schiller.ecg.pdms.model.Recording;

/**
 * Source of the recording and lead configuration for a report. IPdfGenerator.create accepts it as
 * null.
 */
public interface IReportDataModel {

    Recording getRecording();

    ELeadConfiguration getLeadConfiguration();

    /**
     * Returns whether the report shall contain no personal data and created in simulation mode.
     * @return <code>true</code> if the report shall contain no personal data and created in simulation mode,
     *         <code>false</code> otherwise.
     */
    boolean isSimulationMode();

}
