// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.ecg.data;

public enum EResolution {
    NONE(0),
    MILLI(-3),
    MICRO(-6);

    private final int orderOfMagnitude;

    EResolution(final int orderOfMagnitude) {
        this.orderOfMagnitude = orderOfMagnitude;
    }

    public int orderOfMagnitude() {
        return orderOfMagnitude;
    }
}
