/*
 * Groups several report formats into one format that answers every IReportFormat question by
 * asking its members. A combined report passes as supporting a recording type only if all members
 * support it. For a lead group or report data, one supporting member is enough. Attaching forwards
 * to each member that accepts both the data's lead group and the data itself. The key is derived
 * from the member keys unless one is supplied. The name is fixed and returned for any locale.
 */
package ch.schiller.reporting.combined;

import ch.schiller.commons.Strings;
import ch.schiller.ecg.ELeadGroup;
import ch.schiller.ecg.pdms.model.ERecordingType;
import ch.schiller.reporting.IGraphicsContext;
import ch.schiller.reporting.IReportContext;
import ch.schiller.reporting.IReportFormat;
import ch.schiller.reporting.config.ConfigParamDesc;
import ch.schiller.reporting.data.ReportData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * combined report itself is also a report to act in the same way.
 */
public final class CombinedReport implements IReportFormat {

    private final String key;
    private final String name;
    private final List<IReportFormat> reports;

    public CombinedReport(String name, List<IReportFormat> reports) {
        // For members with keys A and B the generated key is COMBINED_[A_B]; with no members it is
        // COMBINED_[].
        this(generateCombinedReportKey(reports), name, reports);
    }

    public CombinedReport(String key, String name, List<IReportFormat> reports) {
        this.key = key;
        this.name = name;
        // Copies the list, so later changes to the caller's list do not alter this report.
        this.reports = new ArrayList<>(reports);
    }

    private static String generateCombinedReportKey(List<IReportFormat> reports) {
        return String.format("COMBINED_[%s]", reports.stream().map(IReportFormat::getKey).collect(Collectors.joining("_")));
    }

    /**
     * Builds a name from the members' default-locale display names joined with " | ". The
     * constructors do not call it, so callers pass the result in as the name themselves.
     */
    public static String getCombinedName(List<IReportFormat> formats) {
        List<String> reportNames = formats.stream()
                .map(format -> format.getDisplayName(Locale.getDefault()))
                .collect(Collectors.toList());

        return Strings.join(reportNames, " | ");
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getDisplayName(Locale locale) {
        // The locale is ignored; the stored name is the same in every language.
        return name;
    }

    @Override
    public boolean supportsRecordingType(ERecordingType recordingType) {
        // With no members allMatch is true, while the anyMatch checks below return false.
        return reports.stream().allMatch(report -> report.supportsRecordingType(recordingType));
    }

    @Override
    public boolean supportsLeadGroup(ELeadGroup leadGroup) {
        return reports.stream().anyMatch(report -> report.supportsLeadGroup(leadGroup));
    }

    @Override
    public boolean supportsReportData(ReportData reportData) {
        return reports.stream().anyMatch(report -> report.supportsReportData(reportData));
    }

    @Override
    public void attach(IReportContext reportContext, ReportData reportData) {
        // The report data must carry recording data with a lead configuration; the lead group is
        // read once and reused for every member.
        ELeadGroup leadGroup = reportData.getRecordingData().getLeadConfiguration().getLeadGroup();
        for (IReportFormat report : reports) {
            // Each member is checked on its own, so a combined report accepted because of one
            // member attaches only the members that accept this data.
            if (report.supportsLeadGroup(leadGroup) && report.supportsReportData(reportData)) {
                report.attach(reportContext, reportData);
            }
        }
    }

    @Override
    public boolean needsCoverPage(IGraphicsContext gfxContext, ReportData reportData) {
        return reports.stream().anyMatch(format -> format.needsCoverPage(gfxContext, reportData));
    }

    public List<IReportFormat> getReports() {
        // Returns the internal list itself, so changes made through it change this report's
        // behaviour.
        return reports;
    }

    @Override
    public Set<ConfigParamDesc> getParameterDescriptions() {
        // Merges every member's parameters into one set; equal descriptions from different members
        // appear once, as ConfigParamDesc equality decides.
        return reports.stream()
                .flatMap(format -> format.getParameterDescriptions().stream())
                .collect(Collectors.toSet());
    }

}
