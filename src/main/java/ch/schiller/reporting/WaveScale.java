/*
 * Pairs a paper speed with an amplitude scale and passes their millimeters per second, vertical
 * scale and resolution on to drawing code. toDisplayString joins the locale-translated speed and
 * the amplitude's display text with ", ".
 */
package ch.schiller.reporting;

import ch.schiller.commons.EnumTranslator;
import ch.schiller.ecg.data.EResolution;

import java.util.Locale;

public final class WaveScale {
  private final IAmplitudeScale amplitude;
  private final EWaveSpeed speed;

  public WaveScale(final EWaveSpeed speed, final IAmplitudeScale amplitude) {
    this.amplitude = amplitude;
    this.speed = speed;
  }

  public IAmplitudeScale getAmplitude() {
    return amplitude;
  }

  public EWaveSpeed getSpeed() {
    return speed;
  }

  public float getMillimeterPerSecond() {
    return speed.getMillimeterPerSecond();
  }

  public float getYScale() {
    return amplitude.getScale();
  }

  public EResolution getYResolution() {
    return amplitude.getResolution();
  }

  public String toDisplayString(final Locale locale) {
    return String.format("%s, %s", EnumTranslator.translate(speed, locale), amplitude.getDisplayText(locale));
  }
}
