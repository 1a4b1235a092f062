/*
 * Converts domain report objects into a JAXB tree of DTOs under a domainreports root and back
 * again. addDomainReport flattens each report type's lead-group map into a list of key DTOs.
 * getDomainReports builds fresh DomainReport objects from whatever the list holds, whether it was
 * filled by adds or by unmarshalling.
 */
package ch.schiller.reporting.domain;

import ch.schiller.ecg.ELeadGroup;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "domainreports")
@XmlAccessorType(XmlAccessType.FIELD)
public class DomainReportsDTO {
    /**
     * Written as repeated domainreport elements, and the only state that getDomainReports reads.
     */
    @XmlElement(name = "domainreport")
    private final List<DomainReportDTO> reports = new ArrayList<>();

    public void addDomainReport(final DomainReport domainReport) {
        final DomainReportDTO domainReportDTO =
                new DomainReportDTO(domainReport.getInstitute(), domainReport.getDepartment(), domainReport.getConfig(), domainReport.getGenericConfig());
        for (final DomainReportType domainReportType : domainReport.getReportTypes()) {
            final DomainReportTypeDTO domainReportTypeDTO = new DomainReportTypeDTO(domainReportType.getName());
            // One key DTO is made per map entry, in the map's own iteration order.
            for (final Map.Entry<ELeadGroup, String> entry : domainReportType.getReports().entrySet()) {
                domainReportTypeDTO.addReport(new DomainReportKeyDTO(entry.getKey(), entry.getValue()));
            }
            domainReportDTO.addReport(domainReportTypeDTO);
        }
        this.reports.add(domainReportDTO);
    }

    public List<DomainReport> getDomainReports() {
        final List<DomainReport> domainReports = new ArrayList<>();
        for (final DomainReportDTO domainReportDTO : this.reports) {
            // A missing config or generic config DTO becomes a null argument rather than an error.
            domainReports.add(new DomainReport(domainReportDTO.getInstitute(), domainReportDTO.getDepartment(),
                    Objects.nonNull(domainReportDTO.getConfigDTO()) ? domainReportDTO.getConfigDTO().getConfig() : null,
                    Objects.nonNull(domainReportDTO.getGenericConfigDTO()) ? domainReportDTO.getGenericConfigDTO().getGenericConfig() : null, getReportTypes(domainReportDTO)));
        }
        return domainReports;
    }

    private List<DomainReportType> getReportTypes(final DomainReportDTO domainReportDTO) {
        final List<DomainReportType> domainReportTypes = new ArrayList<>();
        for (final DomainReportTypeDTO domainReportTypeDTO : domainReportDTO.getReportTypes()) {
            // The EnumMap keeps rebuilt entries in ELeadGroup declaration order, whatever their
            // order in the XML.
            final Map<ELeadGroup, String> map = new EnumMap<>(ELeadGroup.class);
            for (final DomainReportKeyDTO reportKeyDTO : domainReportTypeDTO.getReports()) {
                // The stored lead group goes back through ELeadGroup.fromNumberOfLeads; if two
                // keys resolve to the same group, the later key overwrites the earlier one.
                map.put(ELeadGroup.fromNumberOfLeads(reportKeyDTO.getLeadgroup()), reportKeyDTO.getKey());
            }
            domainReportTypes.add(new DomainReportType(domainReportTypeDTO.getName(), map));
        }
        return domainReportTypes;
    }
}
