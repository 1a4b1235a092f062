// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.ecg.pdms.model;

/**
 * Weight units; a stored weight (g) divided by the factor gives the unit.
 */
public enum EWeight {
    kg(1000);

    private final int factor;

    EWeight(final int factor) {
        this.factor = factor;
    }

    public int getFactor() {
        return factor;
    }
}
