/*
 * XML form of one combined report: its key as an attribute, its name as an element, and one report
 * element per member holding only that member's key. JAXB reads and writes the fields directly.
 * The no-argument constructor serves reading, and the two-argument one serves building from a
 * CombinedReport.
 */
package ch.schiller.reporting.combined;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "combinedreport")
@XmlAccessorType(XmlAccessType.FIELD)
public class CombinedReportDTO {

    @XmlAttribute(name = "key")
    private String key;
    @XmlElement(name = "name")
    private String name;
    @XmlElement(name = "report")
    private final List<CombinedReportKeyDTO> reports = new ArrayList<>();

    /**
     * c'tor for JAXB
     */
    public CombinedReportDTO() {
        // for JAXB
    }

    public CombinedReportDTO(String key, String name) {
        this.key = key;
        this.name = name;
    }

    /**
     * Member entries keep the order in which they are added, which becomes their order in the XML.
     */
    public void addReport(CombinedReportKeyDTO reportDTO) {
        reports.add(reportDTO);
    }

    public List<CombinedReportKeyDTO> getReports() {
        return reports;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

}
