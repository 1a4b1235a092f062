/*
 * XML-bound mirror of DomainReportGenericConfig: the copying constructor reads all eighteen slots
 * from a generic config, and getGenericConfig builds a new one from the fields. Values pass
 * through unchanged in both directions. So a slot missing from the XML comes back as null, not as
 * the default item the no-argument DomainReportGenericConfig constructor would give it.
 */
package ch.schiller.reporting.domain;

import ch.schiller.reporting.generic.EReportLongText;
import ch.schiller.reporting.generic.EReportShortText;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Field access binds each slot as an element named after its field, field01 to field19 without
 * field09.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class DomainReportGenericConfigDTO {

    private EReportLongText field01;

    private EReportLongText field02;

    private EReportShortText field03;

    private EReportShortText field04;

    private EReportShortText field05;

    private EReportShortText field06;

    private EReportShortText field07;

    private EReportShortText field08;

    private EReportLongText field10;

    private EReportLongText field11;

    private EReportShortText field12;

    private EReportShortText field13;

    private EReportShortText field14;

    private EReportShortText field15;

    private EReportShortText field16;

    private EReportShortText field17;

    private EReportLongText field18;

    private EReportLongText field19;

    /**
     * JAXB needs this constructor to create the object while unmarshalling.
     */
    public DomainReportGenericConfigDTO() {
        // empty default constructor
    }

    /**
     * The argument must not be null, since each line calls a getter on it.
     */
    public DomainReportGenericConfigDTO(DomainReportGenericConfig genericConfig) {
        this.field01 = genericConfig.getField01();
        this.field02 = genericConfig.getField02();
        this.field03 = genericConfig.getField03();
        this.field04 = genericConfig.getField04();
        this.field05 = genericConfig.getField05();
        this.field06 = genericConfig.getField06();
        this.field07 = genericConfig.getField07();
        this.field08 = genericConfig.getField08();
        this.field10 = genericConfig.getField10();
        this.field11 = genericConfig.getField11();
        this.field12 = genericConfig.getField12();
        this.field13 = genericConfig.getField13();
        this.field14 = genericConfig.getField14();
        this.field15 = genericConfig.getField15();
        this.field16 = genericConfig.getField16();
        this.field17 = genericConfig.getField17();
        this.field18 = genericConfig.getField18();
        this.field19 = genericConfig.getField19();
    }

    /**
     * Argument order must match the DomainReportGenericConfig constructor slot by slot, since
     * neighbours of the same type would swap without a compile error.
     */
    public DomainReportGenericConfig getGenericConfig() {
        return new DomainReportGenericConfig(
                field01,
                field02,
                field03,
                field04,
                field05,
                field06,
                field07,
                field08,
                field10,
                field11,
                field12,
                field13,
                field14,
                field15,
                field16,
                field17,
                field18,
                field19
        );
    }
}
