/*
 * Common view of an amplitude setting: scale factor, resolution and localized label.
 */
package ch.schiller.reporting;

import ch.schiller.ecg.data.EResolution;

import java.util.Locale;

public interface IAmplitudeScale {

    float getScale();

    EResolution getResolution();

    String getDisplayText(final Locale locale);
}
