package ch.schiller.reporting.generic;

/**
 * This interface can be implemented by anyone who wants to provide his/her own layout specific class defining an alphanumerical identifying
 * of a text value to be inserted into a report. Here is such an example class :
 * 
 * public enum EReportTextCases implements IGenericReportText
 * {
 *     Blank, FirstName, LastName, MaidenName, PatientId, AlternatePatientId, SSN, AccountNumber, DateOfBirth,
 *     . . . 
 *     . . .
 *     public String getId()
 *     {
 *         return this.name();
 *     }
 * }
 */
@FunctionalInterface
public interface IGenericReportText
{
    public String getId();
}
