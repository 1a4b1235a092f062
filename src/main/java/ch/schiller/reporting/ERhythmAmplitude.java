/*
 * Rhythm amplitude settings in millimetres per millivolt, all with milli resolution. They serve as
 * an IAmplitudeScale and can also be found from a numeric value. getMillimeterPerMillivolt and
 * getScale return the same field, so the two views cannot disagree.
 */
package ch.schiller.reporting;

import ch.schiller.commons.EnumTranslator;
import ch.schiller.ecg.data.EResolution;

import java.util.Locale;
import java.util.NoSuchElementException;

public enum ERhythmAmplitude implements IAmplitudeScale {
    AMPL_2p5MMV(2.5F, EResolution.MILLI),
    AMPL_5MMV(5.0F, EResolution.MILLI),
    AMPL_10MMV(10.0F, EResolution.MILLI),
    AMPL_20MMV(20.0F, EResolution.MILLI),
    AMPL_100MMV(100.0F, EResolution.MILLI),
    AMPL_1000MMV(1000.0F, EResolution.MILLI);

    // The scale factor in mm/mV.
    private final float scale;

    private final EResolution resolution;

    private ERhythmAmplitude(final float yScale, final EResolution yResolution) {
        scale = yScale;
        resolution = yResolution;
    }

    public float getMillimeterPerMillivolt() {
        return scale;
    }

    @Override
    public float getScale() {
        return scale;
    }

    @Override
    public EResolution getResolution() {
        return resolution;
    }

    /**
     * Returns a localized display text for the instance
     * 
     * @param locale the locale to use
     * @return the display text for the rhythm amplitude.
     */
    @Override
    public String getDisplayText(final Locale locale) {
        return EnumTranslator.translate(this, locale);
    }

    /**
     * Constants are compared with Float.compare, so only an exact match succeeds. For example,
     * 2.5f returns AMPL_2p5MMV, while 2.49f or NaN end in a NoSuchElementException that names the
     * value.
     */
    public static ERhythmAmplitude fromMmPerMillivolt(final float mmPerMillivolt) {
        for (final ERhythmAmplitude ampl : values()) {
            if (Float.compare(ampl.getMillimeterPerMillivolt(), mmPerMillivolt) == 0) {
                return ampl;
            }
        }
        throw new NoSuchElementException(String.format("No amplitude constant with value %f", mmPerMillivolt));
    }

}
