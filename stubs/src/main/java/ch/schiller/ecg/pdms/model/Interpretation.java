// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.ecg.pdms.model;

import java.time.ZonedDateTime;

public class Interpretation {

    private final TextBlockDocument document;
    private int validated;
    private ResponsiblePerson validatedBy;
    private ZonedDateTime validatedDateTime;

    public Interpretation(final TextBlockDocument document) {
        this.document = document;
    }

    public TextBlockDocument getDocument() { return document; }
    /** 0 = not validated. */
    public int getValidated() { return validated; }
    public void setValidated(int validated) { this.validated = validated; }
    public ResponsiblePerson getValidatedBy() { return validatedBy; }
    public void setValidatedBy(ResponsiblePerson validatedBy) { this.validatedBy = validatedBy; }
    public ZonedDateTime getValidatedDateTime() { return validatedDateTime; }
    public void setValidatedDateTime(ZonedDateTime validatedDateTime) { this.validatedDateTime = validatedDateTime; }
}
