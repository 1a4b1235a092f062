/*
 * Checks that wave speed and amplitude scales are found only by their exact value, and that a
 * WaveScale shows speed before amplitude. The language converter must round-trip names and return
 * null for strings it does not know. The PDF report format must name itself from a bundle and
 * refuse to attach pages.
 */
package ch.schiller.reporting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import ch.schiller.settings.regional.ELanguage;

import java.util.Locale;
import java.util.NoSuchElementException;

import org.junit.jupiter.api.Test;

class ScalesAndNamesTest {

    @Test
    void scalesAreFoundOnlyByTheirExactValue() {
        assertEquals(ERhythmAmplitude.AMPL_2p5MMV, ERhythmAmplitude.fromMmPerMillivolt(2.5f));
        // 7.5 mm/mV is not a defined scale, so the lookup throws instead of picking the nearest
        // value.
        assertThrows(NoSuchElementException.class, () -> ERhythmAmplitude.fromMmPerMillivolt(7.5f));
        assertEquals(EWaveSpeed.SPEED_12p5MMS, EWaveSpeed.fromMmPerSecond(12.5f));
        assertThrows(NoSuchElementException.class, () -> EWaveSpeed.fromMmPerSecond(25.5f));
    }

    @Test
    void waveScaleShowsSpeedThenAmplitude() {
        assertEquals("25 mm/s, 10 mm/mV",
                new WaveScale(EWaveSpeed.SPEED_25MMS, ERhythmAmplitude.AMPL_10MMV).toDisplayString(Locale.ENGLISH));
        assertEquals("50 mm/s, 6 mm/Ohm",
                new WaveScale(EWaveSpeed.SPEED_50MMS, EImpedanceAmplitude.AMPL_6MMOHM).toDisplayString(Locale.ENGLISH));
    }

    @Test
    void languageConverterRoundTripsAndRejectsUnknownNames() {
        final LanguageStringConverter converter = new LanguageStringConverter();
        final String german = converter.toString(ELanguage.German);
        // The expected text is built from Locale.GERMAN in the JVM's default locale, so the test
        // does not depend on that locale.
        assertEquals(Locale.GERMAN.getDisplayLanguage() + " - Deutsch", german);
        assertEquals(ELanguage.German, converter.fromString(german));
        assertNull(converter.fromString("Klingon - tlhIngan"));
        // The display language alone, without " - " and the native name, does not match and gives
        // null.
        assertNull(converter.fromString(Locale.GERMAN.getDisplayLanguage()));
    }

    @Test
    void pdfReportFormatNamesItselfFromTheBundleAndTakesNoPages() {
        // Null for the last two constructor arguments still leaves a display name to check.
        final PdfReportFormat format = new PdfReportFormat("PDF", null, null);
        assertEquals("PDF report", format.getDisplayName(Locale.ENGLISH));
        assertThrows(UnsupportedOperationException.class, () -> format.attach(new ReportContext(), ReportFixture.data()));
    }
}
