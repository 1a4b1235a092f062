/*
 * Builds the landscape cover page for a full interpretation report from four components, each
 * built from the report's config: default header, patient and recording information, cover title
 * and interpretation body.
 */
package ch.schiller.reporting.cover;

import ch.schiller.reporting.EOrientation;
import ch.schiller.reporting.component.AbstractReportComponent;
import ch.schiller.reporting.component.DefaultHeader;
import ch.schiller.reporting.component.PatientRecordingInformation;
import ch.schiller.reporting.data.ReportData;

import java.util.ArrayList;
import java.util.List;

public final class CoverPageFactory {

    public CoverReportPage createFullInterpretationCoverPage(ReportData reportData) {
        final List<AbstractReportComponent> fragments = new ArrayList<>();
        fragments.add(new DefaultHeader(reportData.getReportConfig()));
        fragments.add(new PatientRecordingInformation(reportData.getReportConfig()));
        fragments.add(new CoverPageHeader(reportData.getReportConfig()));
        fragments.add(new InterpretationBody(reportData.getReportConfig()));
        // The page is named after CoverReportPage itself, and the components are passed in the
        // order they were added.
        return new CoverReportPage(CoverReportPage.class.getName(), EOrientation.LANDSCAPE, fragments);
    }

}
