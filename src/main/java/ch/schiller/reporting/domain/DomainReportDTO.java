/*
 * XML form of one DomainReport, rooted at a domainreport element. It carries institute and
 * department attributes, optional config and genericconfig elements and repeated reporttype
 * elements. The constructor converts the two configs, and report types are added afterwards one by
 * one through addReport.
 */
package ch.schiller.reporting.domain;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "domainreport")
@XmlAccessorType(XmlAccessType.FIELD)
public class DomainReportDTO {

    @XmlAttribute(name = "institute")
    private String institute;

    @XmlAttribute(name = "department")
    private String department;

    @XmlElement(name = "config")
    private DomainReportConfigDTO config;

    @XmlElement(name = "genericconfig")
    private DomainReportGenericConfigDTO genericConfig;

    /**
     * Final and created empty, so it is never null. JAXB fills it while reading, and each
     * reporttype element becomes one entry.
     */
    @XmlElement(name = "reporttype")
    private final List<DomainReportTypeDTO> reportTypes = new ArrayList<>();

    public DomainReportDTO() {
        // empty default constructor
    }

    public DomainReportDTO(String institute,
                           String department,
                           DomainReportConfig config,
                           DomainReportGenericConfig genericConfig) {
        this.institute = institute;
        this.department = department;
        // A null config stays null rather than becoming a DTO of defaults, so JAXB writes no
        // config element for it.
        this.config = Objects.nonNull(config) ? new DomainReportConfigDTO(config) : null;
        this.genericConfig = Objects.nonNull(genericConfig) ? new DomainReportGenericConfigDTO(genericConfig) : null;
    }

    public String getInstitute() {
        return institute;
    }

    public String getDepartment() {
        return department;
    }

    public DomainReportConfigDTO getConfigDTO() {
        return config;
    }

    public DomainReportGenericConfigDTO getGenericConfigDTO() {
        return genericConfig;
    }

    public List<DomainReportTypeDTO> getReportTypes() {
        return reportTypes;
    }

    /**
     * Appends without checking for duplicate names.
     */
    public void addReport(DomainReportTypeDTO reportTypeDTO) {
        this.reportTypes.add(reportTypeDTO);
    }
}
