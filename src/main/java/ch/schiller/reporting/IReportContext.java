/*
 * Collects the pages a report format adds and records whether a cover page is required.
 * finalizeReport then completes the report with the report data, which may fail with an
 * IOException.
 */
package ch.schiller.reporting;

import ch.schiller.reporting.data.ReportData;

import java.io.IOException;
import java.util.List;

public interface IReportContext {

    // -----------------------------------------------------------------------
    // finalization of the report
    // -----------------------------------------------------------------------    
    void setCoverPageRequired(final boolean value);

    void addPage(final ReportPage page);

    List<ReportPage> getPages();

    void finalizeReport(final ReportData reportData) throws IOException;

}
