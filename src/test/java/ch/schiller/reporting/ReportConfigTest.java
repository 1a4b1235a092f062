/*
 * Checks ReportConfig against a fresh English-locale config for each test: parameter values with
 * defaults, date and duration formatting, event selection by type, and the rule on the company
 * image's shape. JUnit creates a new instance per test method, so settings changed in one test do
 * not carry into another.
 */
package ch.schiller.reporting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import ch.schiller.ecg.data.event.EEventType;
import ch.schiller.ecg.data.event.Event;
import ch.schiller.ecg.data.event.EventList;
import ch.schiller.reporting.config.EnumConfigParamDesc;

import java.awt.image.BufferedImage;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.EnumSet;
import java.util.List;

import org.junit.jupiter.api.Test;

class ReportConfigTest {

    private final ReportConfig config = ReportFixture.config();

    @Test
    void paramValueIsTheStoredValueOrTheDefault() {
        final EnumConfigParamDesc<ERhythmMode> mode = new EnumConfigParamDesc<>("mode", "Mode", ERhythmMode.class,
                ERhythmMode.Sequential);
        // Nothing is stored under "mode" yet, so the description's default comes back.
        assertEquals(ERhythmMode.Sequential, config.getParamValue(mode));
        config.addParamValue("mode", mode.serializeValue(ERhythmMode.Simultaneous));
        assertEquals(ERhythmMode.Simultaneous, config.getParamValue(mode));
        config.addParamValue("mode", "Unknown");
        // A stored string that names no constant yields null rather than falling back to the
        // default.
        assertNull(config.getParamValue(mode));
    }

    @Test
    void formatsDateTimesAndDurations() {
        final ZonedDateTime time = ZonedDateTime.of(2024, 3, 1, 9, 5, 7, 0, ZoneId.systemDefault());
        // With no format set, date and time are joined by one space and seconds are included.
        assertEquals("2024-03-01 09:05:07", config.formatDateTime(time));
        config.setDateFormat("dd.MM.yyyy");
        config.setTimeFormat("HH:mm");
        assertEquals("01.03.2024 09:05", config.formatDateTime(time));
        assertEquals("--", config.formatDateTime((ZonedDateTime) null));
        // 3,723,500 ms is 1 h 2 min 3.5 s: the half second is dropped and hours are not
        // zero-padded. 90,000,000 ms is 25 h, so hours do not wrap at 24.
        assertEquals("1:02:03", config.formatDuration(3_723_500));
        assertEquals("25:00:00", config.formatDuration(90_000_000));
    }

    @Test
    void selectedEventsKeepTheOrderOfTheSelectedTypes() {
        final EventList events = new EventList();
        final Event late = new Event(9000, EEventType.MANUAL, "late");
        final Event early = new Event(1000, EEventType.MANUAL, "early");
        final Event arrhythmia = new Event(5000, EEventType.ARRHYTHMIA, "VT");
        events.add(late);
        events.add(arrhythmia);
        events.add(early);
        // With the default selection only the MANUAL events come back, in time order (early at
        // 1000 before late at 9000) despite insertion order; the ARRHYTHMIA event at 5000 is left
        // out.
        assertEquals(List.of(early, late), config.getSelectedEvents(events));
        config.setSelectedEventTypes(EnumSet.of(EEventType.ARRHYTHMIA));
        assertEquals(List.of(arrhythmia), config.getSelectedEvents(events));
    }

    @Test
    void companyImageMustNotBeTallerThanWide() {
        final BufferedImage square = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        config.setCompanyImage(square);
        // A 100-wide by 200-high image is rejected, while the 200 by 200 square above is accepted.
        assertThrows(IllegalArgumentException.class,
                () -> config.setCompanyImage(new BufferedImage(100, 200, BufferedImage.TYPE_INT_RGB)));
        // Passing null does not clear the image; the square set earlier is still returned.
        config.setCompanyImage(null);
        assertSame(square, config.getCompanyImage().orElseThrow());
    }
}
