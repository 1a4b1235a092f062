// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.ecg.pdms.model;

public class Visit {

    private Patient patient;
    private String visitId;
    private String location;
    private ResponsiblePerson referringPhysician;
    private ResponsiblePerson attendingPhysician;

    public Patient getPatient() { return patient; }
    public void setPatient(Patient patient) { this.patient = patient; }
    public String getVisitId() { return visitId; }
    public void setVisitId(String visitId) { this.visitId = visitId; }
    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = location; }
    public ResponsiblePerson getReferringPhysician() { return referringPhysician; }
    public void setReferringPhysician(ResponsiblePerson referringPhysician) { this.referringPhysician = referringPhysician; }
    public ResponsiblePerson getAttendingPhysician() { return attendingPhysician; }
    public void setAttendingPhysician(ResponsiblePerson attendingPhysician) { this.attendingPhysician = attendingPhysician; }
}
