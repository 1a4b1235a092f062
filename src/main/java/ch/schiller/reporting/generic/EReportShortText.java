/*
 * Enumerates the values that can go into the short text slots of GenericReportConfig; every
 * constant also appears in EReportLongText.
 */
package ch.schiller.reporting.generic;

public enum EReportShortText implements IGenericReportText {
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
    Generic1,
    Generic2,
    Generic3,
    Medication;

    /**
     * Returns name(), so renaming a constant also changes the id it reports.
     */
    @Override
    public String getId() {
        return name();
    }
}
