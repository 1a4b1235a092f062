// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.ecg.pdms.model;

import java.time.LocalDate;

public class Patient {

    public enum EGender { Male, Female, Unknown }

    public enum EEthnicity { Caucasian, Black, Asian, Hispanic, Other }

    public enum EPacemaker { Yes, No, Unknown }

    private String firstname;
    private String lastname;
    private String maidenname;
    private String patientId;
    private String alternatePatientId;
    private String socialSecurityNumber;
    private String accountNumber;
    private LocalDate birthdate;
    private EGender gender;
    private EEthnicity ethnicity;
    private EPacemaker pacemaker;
    private String anamnese;

    public String getFirstname() { return firstname; }
    public void setFirstname(String firstname) { this.firstname = firstname; }
    public String getLastname() { return lastname; }
    public void setLastname(String lastname) { this.lastname = lastname; }
    public String getMaidenname() { return maidenname; }
    public void setMaidenname(String maidenname) { this.maidenname = maidenname; }
    public String getPatientId() { return patientId; }
    public void setPatientId(String patientId) { this.patientId = patientId; }
    public String getAlternatePatientId() { return alternatePatientId; }
    public void setAlternatePatientId(String alternatePatientId) { this.alternatePatientId = alternatePatientId; }
    public String getSocialSecurityNumber() { return socialSecurityNumber; }
    public void setSocialSecurityNumber(String socialSecurityNumber) { this.socialSecurityNumber = socialSecurityNumber; }
    public String getAccountNumber() { return accountNumber; }
    public void setAccountNumber(String accountNumber) { this.accountNumber = accountNumber; }
    public LocalDate getBirthdate() { return birthdate; }
    public void setBirthdate(LocalDate birthdate) { this.birthdate = birthdate; }
    public EGender getGender() { return gender; }
    public void setGender(EGender gender) { this.gender = gender; }
    public EEthnicity getEthnicity() { return ethnicity; }
    public void setEthnicity(EEthnicity ethnicity) { this.ethnicity = ethnicity; }
    public EPacemaker getPacemaker() { return pacemaker; }
    public void setPacemaker(EPacemaker pacemaker) { this.pacemaker = pacemaker; }
    public String getAnamnese() { return anamnese; }
    public void setAnamnese(String anamnese) { this.anamnese = anamnese; }
}
