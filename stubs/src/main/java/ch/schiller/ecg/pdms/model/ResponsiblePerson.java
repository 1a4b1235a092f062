// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.ecg.pdms.model;

public class ResponsiblePerson {

    private final String name;
    private final String department;
    private final String institute;

    public ResponsiblePerson(final String name, final String department, final String institute) {
        this.name = name;
        this.department = department;
        this.institute = institute;
    }

    public String getName() { return name; }
    public String getDepartment() { return department; }
    public String getInstitute() { return institute; }
}
