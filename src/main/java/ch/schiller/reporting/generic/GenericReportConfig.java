/*
 * Records which text item goes into each numbered slot of a generic report, as an XML-bindable
 * bean. Slots 01, 02, 10, 11, 18 and 19 take EReportLongText values, and the rest take
 * EReportShortText; there is no slot 09. An instance is built either with built-in defaults or by
 * copying a DomainReportGenericConfig. JAXB reads and writes the fields directly under a
 * genericreportconfig root.
 */
package ch.schiller.reporting.generic;

import ch.schiller.reporting.domain.DomainReportGenericConfig;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "genericreportconfig")
@XmlAccessorType(XmlAccessType.FIELD)
public final class GenericReportConfig {
    /**
     * Each field is one slot. Under FIELD access its name is also the XML element name, and its
     * value is written as the enum constant's name, so renaming a field or a constant changes what
     * is written and read.
     */
    private EReportLongText field01;
    private EReportLongText field02;
    private EReportShortText field03;
    private EReportShortText field04;
    private EReportShortText field05;
    private EReportShortText field06;
    private EReportShortText field07;
    private EReportShortText field08;
    private EReportShortText field12;
    private EReportShortText field13;
    private EReportShortText field14;
    private EReportShortText field15;
    private EReportShortText field16;
    private EReportShortText field17;
    private EReportLongText field10;
    private EReportLongText field11;
    private EReportLongText field18;
    private EReportLongText field19;

    /**
     * Holds the defaults used when nothing is configured. JAXB also calls this constructor before
     * unmarshalling, so a slot absent from the XML keeps its default; for example, a document
     * without field05 still gets Gender.
     */
    public GenericReportConfig() {
        this.field01 =  EReportLongText.Name_First_Last;
        this.field02 =  EReportLongText.PatientId;
        this.field03 =  EReportShortText.DateOfBirth;
        this.field04 =  EReportShortText.Age;
        this.field05 =  EReportShortText.Gender;
        this.field06 = EReportShortText.Ethnicity;
        this.field07 = EReportShortText.Height;
        this.field08 = EReportShortText.Weight;
        this.field10 = EReportLongText.Medication;
        this.field11 = EReportLongText.Remark;
        this.field12 = EReportShortText.VisitId;
        this.field13 = EReportShortText.Room;
        this.field14 = EReportShortText.OrderId;
        this.field15 = EReportShortText.OrderingProvider;
        this.field16 = EReportShortText.ReferringPhysician;
        // field18 and field19 are left null, so a config built with defaults writes no element for
        // them.
        this.field17 = EReportShortText.DeviceId;
    }

    /**
     * Copies all eighteen slots one to one, nulls included, so the result matches the domain
     * config exactly; a null argument throws NullPointerException at the first getter.
     */
    public GenericReportConfig(final DomainReportGenericConfig domainReportGenericConfig) {
        this.field01 =  domainReportGenericConfig.getField01();
        this.field02 =  domainReportGenericConfig.getField02();
        this.field03 =  domainReportGenericConfig.getField03();
        this.field04 =  domainReportGenericConfig.getField04();
        this.field05 =  domainReportGenericConfig.getField05();
        this.field06 = domainReportGenericConfig.getField06();
        this.field07 = domainReportGenericConfig.getField07();
        this.field08 = domainReportGenericConfig.getField08();
        this.field10 = domainReportGenericConfig.getField10();
        this.field11 = domainReportGenericConfig.getField11();
        this.field12 = domainReportGenericConfig.getField12();
        this.field13 = domainReportGenericConfig.getField13();
        this.field14 = domainReportGenericConfig.getField14();
        this.field15 = domainReportGenericConfig.getField15();
        this.field16 = domainReportGenericConfig.getField16();
        this.field17 = domainReportGenericConfig.getField17();
        this.field18 = domainReportGenericConfig.getField18();
        this.field19 = domainReportGenericConfig.getField19();
    }

    /**
     * The getters and setters expose each slot without checks; a setter given null removes that
     * slot from the written XML.
     */
    public EReportLongText getField01() {
        return field01;
    }

    public void setField01(EReportLongText field01) {
        this.field01 = field01;
    }

    public EReportLongText getField02() {
        return field02;
    }

    public void setField02(EReportLongText field02) {
        this.field02 = field02;
    }

    public EReportShortText getField03() {
        return field03;
    }

    /**
     * A short slot only takes EReportShortText, so long-only items such as Remark cannot be placed
     * here.
     */
    public void setField03(EReportShortText field03) {
        this.field03 = field03;
    }

    public EReportShortText getField04() {
        return field04;
    }

    public void setField04(EReportShortText field04) {
        this.field04 = field04;
    }

    public EReportShortText getField05() {
        return field05;
    }

    public void setField05(EReportShortText field05) {
        this.field05 = field05;
    }

    public EReportShortText getField06() {
        return field06;
    }

    public void setField06(EReportShortText field06) {
        this.field06 = field06;
    }

    public EReportShortText getField07() {
        return field07;
    }

    public void setField07(EReportShortText field07) {
        this.field07 = field07;
    }

    public EReportShortText getField08() {
        return field08;
    }

    public void setField08(EReportShortText field08) {
        this.field08 = field08;
    }

    public EReportLongText getField10() {
        return field10;
    }

    /**
     * Long slots accept EReportLongText, which contains every short item as well, so any item fits
     * here.
     */
    public void setField10(EReportLongText field10) {
        this.field10 = field10;
    }

    public EReportLongText getField11() {
        return field11;
    }

    public void setField11(EReportLongText field11) {
        this.field11 = field11;
    }

    public EReportShortText getField12() {
        return field12;
    }

    public void setField12(EReportShortText field12) {
        this.field12 = field12;
    }

    public EReportShortText getField13() {
        return field13;
    }

    public void setField13(EReportShortText field13) {
        this.field13 = field13;
    }

    public EReportShortText getField14() {
        return field14;
    }

    public void setField14(EReportShortText field14) {
        this.field14 = field14;
    }

    public EReportShortText getField15() {
        return field15;
    }

    public void setField15(EReportShortText field15) {
        this.field15 = field15;
    }

    public EReportShortText getField16() {
        return field16;
    }

    public void setField16(EReportShortText field16) {
        this.field16 = field16;
    }

    public EReportShortText getField17() {
        return field17;
    }

    public void setField17(EReportShortText field17) {
        this.field17 = field17;
    }

    /**
     * Has no default, so this returns null unless the slot was set directly, copied from a domain
     * config or read from XML.
     */
    public EReportLongText getField18() {
        return field18;
    }

    public void setField18(EReportLongText field18) {
        this.field18 = field18;
    }

    public EReportLongText getField19() {
        return field19;
    }

    public void setField19(EReportLongText field19) {
        this.field19 = field19;
    }
}
