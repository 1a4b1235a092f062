/*
 * Enumerates the values that can go into the long text slots of GenericReportConfig. It holds
 * every short text constant, plus attending data, both name orders, anamnesis, indication, remark
 * and study entries.
 */
package ch.schiller.reporting.generic;

public enum EReportLongText implements IGenericReportText {
    Blank,
    FirstName,
    LastName,
    MaidenName,
    PatientId,
    AlternatePatientId,
    SSN,
    AccountNumber,
    DateOfBirth,
    Age,
    Gender,
    Ethnicity,
    Height,
    Weight,
    Height_Div_Weight,
    Pacemaker,
    VisitId,
    OrderId,
    OrderingProvider,
    OrderProtocol,
    DeviceId,
    Room,
    Location,
    AcquiringTechnician,
    AcquiringDepartment,
    AcquiringInstitute,
    ReferringPhysician,
    ReferringDepartment,
    ReferringInstitute,
    AttendingPhysician,
    AttendingDepartment,
    AttendingInstitute,
    Generic1,
    Generic2,
    Generic3,
    Name_First_Last,
    Name_Last_First,
    Anamnesis,
    Medication,
    Indication,
    Remark,
    Study_Description,
    Study_UID;

    /**
     * The id is the constant's exact spelling, for example Height_Div_Weight.
     */
    @Override
    public String getId() {
        return name();
    }
}
