/*
 * XML form of one report type: a name attribute and repeated report elements, each a lead-group
 * and key pair.
 */
package ch.schiller.reporting.domain;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class DomainReportTypeDTO {

    @XmlAttribute(name = "name")
    private String name;

    /**
     * Final and created empty, so it is never null; addReport appends without checking for a
     * repeated lead group.
     */
    @XmlElement(name = "report")
    private final List<DomainReportKeyDTO> reports = new ArrayList<>();

    public DomainReportTypeDTO() {
        // empty default constructor
    }

    public DomainReportTypeDTO(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<DomainReportKeyDTO> getReports() {
        return reports;
    }

    public void addReport(DomainReportKeyDTO reportDTO) {
        this.reports.add(reportDTO);
    }
}
