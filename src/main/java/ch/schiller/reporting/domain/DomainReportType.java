/*
 * Named report type that maps each lead group to one report string. The name and the map are held
 * as given, so callers can change the map.
 */
package ch.schiller.reporting.domain;

import ch.schiller.ecg.ELeadGroup;

import java.util.Map;

public class DomainReportType {

    private final String name;

    private final Map<ELeadGroup, String> reports;

    public DomainReportType(String name, Map<ELeadGroup, String> reports) {
        this.name = name;
        this.reports = reports;
    }

    public String getName() {
        return name;
    }

    public Map<ELeadGroup, String> getReports() {
        return reports;
    }
}
