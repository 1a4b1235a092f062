// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.ecg.data.sample.meta;

import java.text.NumberFormat;
import java.util.Locale;

public final class SignalBandwidthFactory {

    public static final Bandwidth UNDEFINED = new Bandwidth(0, 0);
    public static final Bandwidth RAW_DATA_32BIT = new Bandwidth(0, 500);

    private SignalBandwidthFactory() {
    }

    /**
     * Low and high cut-off in Hz.
     */
    public static final class Bandwidth {

        private final float lowCutOff;
        private final float highCutOff;

        public Bandwidth(final float lowCutOff, final float highCutOff) {
            this.lowCutOff = lowCutOff;
            this.highCutOff = highCutOff;
        }

        /**
         * Such as "0.05-150 Hz"; empty when no high cut-off is known.
         */
        public String getDisplayText(final Locale locale) {
            if (highCutOff <= 0) {
                return "";
            }
            final NumberFormat format = NumberFormat.getNumberInstance(locale);
            return format.format(lowCutOff) + "-" + format.format(highCutOff) + " Hz";
        }
    }
}
