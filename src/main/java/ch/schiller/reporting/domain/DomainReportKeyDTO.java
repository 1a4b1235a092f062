/*
 * One report entry of a report type in XML: a lead-group attribute and a key attribute.
 */
package ch.schiller.reporting.domain;

import ch.schiller.ecg.ELeadGroup;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class DomainReportKeyDTO {

    @XmlAttribute(name = "leadgroup")
    private int leadgroup;

    @XmlAttribute(name = "key")
    private String key;

    public DomainReportKeyDTO() {
        // empty default constructor
    }

    public DomainReportKeyDTO(ELeadGroup leadgroup,
                              String key) {
        // Only the lead group's number of leads is stored, as an int; a null lead group throws a
        // NullPointerException here.
        this.leadgroup = leadgroup.getNumberOfLeads();
        this.key = key;
    }

    public int getLeadgroup() {
        return leadgroup;
    }

    public String getKey() {
        return key;
    }
}
