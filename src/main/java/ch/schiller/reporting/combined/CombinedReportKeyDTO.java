/*
 * XML entry for one member of a combined report, storing only that member's key as an attribute;
 * the format itself is looked up again from the key on reading.
 */
package ch.schiller.reporting.combined;

import ch.schiller.reporting.IReportFormat;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class CombinedReportKeyDTO {

    @XmlAttribute(name = "key")
    private String key;

    public CombinedReportKeyDTO() {
        // for JAXB
    }

    public CombinedReportKeyDTO(IReportFormat report) {
        this.key = report.getKey();
    }

    public String getKey() {
        return key;
    }
}
