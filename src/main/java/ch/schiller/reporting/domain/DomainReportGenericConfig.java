/*
 * Immutable assignment of report text items to eighteen numbered slots, field01 to field08 and
 * field10 to field19. Six slots (01, 02, 10, 11, 18, 19) take an EReportLongText value, and the
 * other twelve take an EReportShortText value. The no-argument constructor fills sixteen slots
 * with fixed items and leaves 18 and 19 empty, while the full constructor stores every argument as
 * given.
 */
package ch.schiller.reporting.domain;

import ch.schiller.reporting.generic.EReportLongText;
import ch.schiller.reporting.generic.EReportShortText;

public final class DomainReportGenericConfig {

    /**
     * Slots 01 and 02 hold long-text items, by default the patient name and the patient ID.
     */
    private final EReportLongText field01;

    private final EReportLongText field02;

    /**
     * Slots 03 to 08 hold short-text items, by default date of birth, age, gender, ethnicity,
     * height and weight.
     */
    private final EReportShortText field03;

    private final EReportShortText field04;

    private final EReportShortText field05;

    private final EReportShortText field06;

    private final EReportShortText field07;

    private final EReportShortText field08;

    /**
     * Slots 10 and 11 are long-text slots, by default medication and remark.
     */
    private final EReportLongText field10;

    private final EReportLongText field11;

    /**
     * Slots 12 to 17 hold short-text items, by default visit ID, room, order ID, ordering
     * provider, referring physician and device ID.
     */
    private final EReportShortText field12;

    private final EReportShortText field13;

    private final EReportShortText field14;

    private final EReportShortText field15;

    private final EReportShortText field16;

    private final EReportShortText field17;

    /**
     * Slots 18 and 19 are the only ones the default constructor leaves null.
     */
    private final EReportLongText field18;

    private final EReportLongText field19;

    /**
     * Used when no generic config is given; it sets every slot except 18 and 19.
     */
    public DomainReportGenericConfig() {
        this.field01 = EReportLongText.Name_First_Last;
        this.field02 = EReportLongText.PatientId;
        this.field03 = EReportShortText.DateOfBirth;
        this.field04 = EReportShortText.Age;
        this.field05 = EReportShortText.Gender;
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
        this.field17 = EReportShortText.DeviceId;
        this.field18 = null;
        this.field19 = null;
    }

    /**
     * Unlike DomainReportConfig, no argument is replaced by a default, so a null stays null in its
     * slot. Many neighbouring arguments share a type, for example field03 to field08, so a swap
     * compiles without error; keep the slot order exactly.
     */
    public DomainReportGenericConfig(EReportLongText field01,
                                     EReportLongText field02,
                                     EReportShortText field03,
                                     EReportShortText field04,
                                     EReportShortText field05,
                                     EReportShortText field06,
                                     EReportShortText field07,
                                     EReportShortText field08,
                                     EReportLongText field10,
                                     EReportLongText field11,
                                     EReportShortText field12,
                                     EReportShortText field13,
                                     EReportShortText field14,
                                     EReportShortText field15,
                                     EReportShortText field16,
                                     EReportShortText field17,
                                     EReportLongText field18,
                                     EReportLongText field19) {
        this.field01 = field01;
        this.field02 = field02;
        this.field03 = field03;
        this.field04 = field04;
        this.field05 = field05;
        this.field06 = field06;
        this.field07 = field07;
        this.field08 = field08;
        this.field10 = field10;
        this.field11 = field11;
        this.field12 = field12;
        this.field13 = field13;
        this.field14 = field14;
        this.field15 = field15;
        this.field16 = field16;
        this.field17 = field17;
        this.field18 = field18;
        this.field19 = field19;
    }

    /**
     * Getters return the stored value, which may be null for any slot built through the full
     * constructor.
     */
    public EReportLongText getField01() {
        return field01;
    }

    public EReportLongText getField02() {
        return field02;
    }

    public EReportShortText getField03() {
        return field03;
    }

    public EReportShortText getField04() {
        return field04;
    }

    public EReportShortText getField05() {
        return field05;
    }

    public EReportShortText getField06() {
        return field06;
    }

    public EReportShortText getField07() {
        return field07;
    }

    public EReportShortText getField08() {
        return field08;
    }

    public EReportLongText getField10() {
        return field10;
    }

    public EReportLongText getField11() {
        return field11;
    }

    public EReportShortText getField12() {
        return field12;
    }

    public EReportShortText getField13() {
        return field13;
    }

    public EReportShortText getField14() {
        return field14;
    }

    public EReportShortText getField15() {
        return field15;
    }

    public EReportShortText getField16() {
        return field16;
    }

    public EReportShortText getField17() {
        return field17;
    }

    /**
     * Null unless set through the full constructor.
     */
    public EReportLongText getField18() {
        return field18;
    }

    public EReportLongText getField19() {
        return field19;
    }
}
