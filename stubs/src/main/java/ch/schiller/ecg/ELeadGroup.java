// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.ecg;

public enum ELeadGroup {
    LeadGroup_03(3),
    LeadGroup_09(9),
    LeadGroup_12(12),
    LeadGroup_15(15),
    LeadGroup_16(16);

    private final int numberOfLeads;

    ELeadGroup(final int numberOfLeads) {
        this.numberOfLeads = numberOfLeads;
    }

    public int getNumberOfLeads() {
        return numberOfLeads;
    }

    public static ELeadGroup fromNumberOfLeads(final int numberOfLeads) {
        for (final ELeadGroup group : values()) {
            if (group.numberOfLeads == numberOfLeads) {
                return group;
            }
        }
        throw new IllegalArgumentException("No lead group with " + numberOfLeads + " leads");
    }
}
