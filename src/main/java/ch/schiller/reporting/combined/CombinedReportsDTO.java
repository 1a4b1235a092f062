/*
 * Root XML element listing combined reports, and the converter between them and their DTO form. On
 * writing it stores each report's key, name and member keys. On reading it rebuilds each report
 * with the stored key and name. Member formats are resolved from their keys through the default
 * ReportLookup.
 */
package ch.schiller.reporting.combined;

import ch.schiller.reporting.IReportFormat;
import ch.schiller.reporting.provider.ReportLookup;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "combinedReports")
@XmlAccessorType(XmlAccessType.FIELD)
public class CombinedReportsDTO {

    @XmlElement(name = "combinedReport")
    private final List<CombinedReportDTO> reports = new ArrayList<>();

    public void addCombinedReport(CombinedReport combinedReport) {
        // Locale.ROOT is passed only to satisfy the signature; CombinedReport returns the same
        // name for any locale.
        CombinedReportDTO combinedReportDTO = new CombinedReportDTO(combinedReport.getKey(), combinedReport.getDisplayName(Locale.ROOT));
        for (IReportFormat report : combinedReport.getReports()) {
            combinedReportDTO.addReport(new CombinedReportKeyDTO(report));
        }
        reports.add(combinedReportDTO);
    }

    public List<CombinedReport> getCombinedReports() {
        List<CombinedReport> combinedReports = new ArrayList<>();

        for (CombinedReportDTO combinedReportDTO : reports) {
            // The stored key is reused rather than regenerated, so it stays the same even when
            // some members can no longer be resolved.
            combinedReports.add(new CombinedReport(combinedReportDTO.getKey(), combinedReportDTO.getName(), getReports(combinedReportDTO)));
        }

        return combinedReports;
    }

    private List<IReportFormat> getReports(CombinedReportDTO combinedReportDTO) {
        List<IReportFormat> formats = new ArrayList<>();

        for (CombinedReportKeyDTO reportDTO : combinedReportDTO.getReports()) {
            Optional<IReportFormat> report = ReportLookup.getDefault().getReport(reportDTO.getKey());
            // Unknown keys are skipped silently; stored keys A, X and B with X unknown give
            // members A and B, in that order.
            if (report.isPresent()) {
                formats.add(report.get());
            }
        }

        return formats;
    }

}
