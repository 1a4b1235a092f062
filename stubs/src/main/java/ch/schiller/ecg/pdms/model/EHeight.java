// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.ecg.pdms.model;

/**
 * Height units; a stored height (cm) divided by the factor gives the unit.
 */
public enum EHeight {
    m(100),
    cm(1);

    private final int factor;

    EHeight(final int factor) {
        this.factor = factor;
    }

    public int getFactor() {
        return factor;
    }
}
