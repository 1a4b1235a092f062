/*
 * Renders continuous strips, a rhythm lead block and event bodies against a model with a manual
 * event at 2000 ms and an arrhythmia at 7000 ms. Each test compares the ordered texts a component
 * draws, without the footer. The expected lists encode the layout: time labels, lead names, event
 * glyph and number, scale and filter labels, and the caption of the shown time window.
 */
package ch.schiller.reporting.component.rhythm;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ch.schiller.ecg.data.EECGSignal;
import ch.schiller.ecg.data.ISignal;
import ch.schiller.ecg.data.event.EEventType;
import ch.schiller.ecg.data.event.Event;
import ch.schiller.reporting.ERhythmAmplitude;
import ch.schiller.reporting.EWaveSpeed;
import ch.schiller.reporting.ReportConfig;
import ch.schiller.reporting.ReportFixture;
import ch.schiller.reporting.WaveScale;
import ch.schiller.reporting.component.IReportComponent;

import java.io.IOException;
import java.util.EnumSet;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.jupiter.api.Test;

class RhythmTest {

    private static final WaveScale SCALE = new WaveScale(EWaveSpeed.SPEED_25MMS, ERhythmAmplitude.AMPL_10MMV);
    private static final List<ISignal> LEADS = List.of(EECGSignal.ECG_I, EECGSignal.ECG_II, EECGSignal.ECG_III);

    private final ReportFixture.Model model = new ReportFixture.Model();
    private final ReportConfig config = ReportFixture.config();
    /**
     * One event object is shared by the model's event list and by the event body tests, so both
     * refer to the same arrhythmia at 7 s.
     */
    private final Event arrhythmia = new Event(7000, EEventType.ARRHYTHMIA, "VT");

    /**
     * The order of adding sets the numbers printed next to event markers: 1 for the manual event,
     * 2 for the arrhythmia.
     */
    RhythmTest() {
        model.events.add(new Event(2000, EEventType.MANUAL, "Button"));
        model.events.add(arrhythmia);
    }

    /**
     * The texts drawn by the component, without the footer.
     */
    private List<String> texts(final IReportComponent component) throws IOException {
        try (PDDocument document = ReportFixture.store(new ReportFixture.Format("R", List.of(component)),
                ReportFixture.data(model, config))) {
            final List<String> texts = ReportFixture.runs(document, 0).stream().map(run -> run.text).collect(Collectors.toList());
            // The footer's texts are taken to be the last three runs and are cut off by count.
            return texts.subList(0, texts.size() - 3);
        }
    }

    @Test
    void continuousPagesLabelTimesLeadsAndSelectedEventsInTheirWindow() throws IOException {
        // With the fixture's default event selection only the manual event at 2 s gets a flag. The
        // arrhythmia at 7 s, inside the same window, gets none. Changing the third argument from 1
        // to 2 moves the window ten seconds on, to 00:10 - 00:20, where neither event lies.
        assertEquals(List.of("00:00", "\u2691", "1", "00:05", "25 mm/s, 10 mm/mV", "0-500 Hz", "00:00 - 00:10 (I)"),
                texts(new Continuous1Lead(config, SCALE, 1, 2, 5000)));
        assertEquals(List.of("00:00", "I", "\u2691", "1", "II", "00:05", "I", "II", "25 mm/s, 10 mm/mV", "0-500 Hz",
                "00:00 - 00:10 (I, II)"), texts(new Continuous2Lead(config, SCALE, 1, 2, 5000)));
        assertEquals(List.of("00:10", "00:15", "25 mm/s, 10 mm/mV", "0-500 Hz", "00:10 - 00:20 (I)"),
                texts(new Continuous1Lead(config, SCALE, 2, 2, 5000)));
    }

    @Test
    void rhythmLeadMarksEventsOnTheTopCurveCountedInTheWholeList() throws IOException {
        // With every event type selected, the window 00:05 - 00:10 holds only the arrhythmia. It
        // is marked once, after the top lead I, and numbered 2 by its place in the model's whole
        // event list, not in the window.
        config.setSelectedEventTypes(EnumSet.allOf(EEventType.class));
        assertEquals(List.of("I", "\u25B2", "2", "II", "III", "25 mm/s, 10 mm/mV", "0-500 Hz", "00:05 - 00:10"),
                texts(new RhythmLead(config, SCALE, LEADS, 2, 5000)));
    }

    @Test
    void eventBodiesLabelTheEventOrTheTimeRange() throws IOException {
        // Given an event and 3, the body prints that number, the event time as h:mm:ss, its type
        // and its text. Given a time of 7000 ms instead, it prints the shown range. That range
        // spans 0:00:02 - 0:00:10 at 25 mm/s and 0:00:02 - 0:00:07 at 50 mm/s.
        assertEquals(List.of("I", "II", "III", "25 mm/s, 10 mm/mV", "0-500 Hz", "3", "0:00:07", "ARRHYTHMIA", "VT"),
                texts(new EventBody(config, SCALE, LEADS, arrhythmia, 3)));
        assertEquals(List.of("I", "II", "III", "25 mm/s, 10 mm/mV", "0-500 Hz", "0:00:02 - 0:00:10"),
                texts(new EventBody(config, SCALE, LEADS, 7000, 0)));
        assertEquals(List.of("I", "II", "III", "50 mm/s, 10 mm/mV", "0-500 Hz", "0:00:02 - 0:00:07"), texts(new EventBody(config,
                new WaveScale(EWaveSpeed.SPEED_50MMS, ERhythmAmplitude.AMPL_10MMV), LEADS, 7000, 0)));
        // This positional constructor with false as its last argument leaves out the scale and
        // filter labels.
        assertEquals(List.of("I", "II", "III", "3", "0:00:07", "ARRHYTHMIA", "VT"),
                texts(new EventBody(config, 0, 0, 270, 175, SCALE, LEADS, arrhythmia, 3, false)));
        // The two-column body lists only II and its partner lead, and adds the rhythm mode label
        // that the one-column body lacks.
        assertEquals(List.of("I", "II", "25 mm/s, 10 mm/mV", "Sequential", "0-500 Hz", "3", "0:00:07", "ARRHYTHMIA", "VT"),
                texts(new Event2ColBody(config, SCALE, LEADS, arrhythmia, 3)));
    }
}
