// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.ecg.data.sample.meta;

import ch.schiller.ecg.data.EResolution;

/**
 * The value of one raw unit: factor x 10^exponent.
 */
public final class Resolution {

    public static final Resolution ONE = create(1, EResolution.NONE);

    private final int factor;
    private final EResolution exponent;

    private Resolution(final int factor, final EResolution exponent) {
        this.factor = factor;
        this.exponent = exponent;
    }

    public static Resolution create(final int factor, final EResolution exponent) {
        return new Resolution(factor, exponent);
    }

    public int getFactor() {
        return factor;
    }

    public EResolution getExponent() {
        return exponent;
    }

    /**
     * A raw value in this resolution expressed in the target resolution.
     */
    public double convertDoubleToResolution(final double raw, final Resolution target) {
        return raw * factor / target.factor * Math.pow(10, exponent.orderOfMagnitude() - target.exponent.orderOfMagnitude());
    }
}
