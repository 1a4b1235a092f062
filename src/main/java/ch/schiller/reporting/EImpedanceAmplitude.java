/*
 * Impedance amplitude settings of 12 and 6 that carry no resolution unit. Their display text is
 * looked up by EnumTranslator from the constant and locale, so they can stand wherever an
 * IAmplitudeScale is expected.
 */
package ch.schiller.reporting;

import ch.schiller.commons.EnumTranslator;
import ch.schiller.ecg.data.EResolution;

import java.util.Locale;

public enum EImpedanceAmplitude implements IAmplitudeScale {
    AMPL_12MMOHM(12.0f, EResolution.NONE),
    AMPL_6MMOHM(6f, EResolution.NONE);

    private final float scale;

    private final EResolution resolution;

    private EImpedanceAmplitude(final float scale, final EResolution resolution) {
        this.scale = scale;
        this.resolution = resolution;
    }

    @Override
    public float getScale() {
        return scale;
    }

    @Override
    public EResolution getResolution() {
        return resolution;
    }

    @Override
    public String getDisplayText(final Locale locale) {
        return EnumTranslator.translate(this, locale);
    }
}
