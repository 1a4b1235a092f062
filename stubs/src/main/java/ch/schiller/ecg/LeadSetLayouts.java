// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.ecg;

public final class LeadSetLayouts {

    private LeadSetLayouts() {
    }

    public static LeadSetLayout layoutByRowCount(final ELeadConfiguration configuration, final ELeadOrder order, final int rows) {
        return new LeadSetLayout(configuration.getSignals(order), rows);
    }
}
