/*
 * Renders the ten-second rhythm layouts (grid, one and two columns, average grid) against a model
 * whose recording is categorised Abnormal. Tests compare the ordered texts without the footer, or
 * compare or count the PDF operators. Config and samples are changed between renders, and every
 * render rebuilds the data from them, so each change shows in the next comparison.
 */
package ch.schiller.reporting.component.rhythm10s;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import ch.schiller.ecg.ELeadConfiguration;
import ch.schiller.ecg.data.EECGSignal;
import ch.schiller.ecg.data.ISignal;
import ch.schiller.ecg.data.sample.EMarker;
import ch.schiller.ecg.data.sample.MutableSampleArray;
import ch.schiller.ecg.pdms.model.EInterpretationCategory;
import ch.schiller.reporting.ERhythmAmplitude;
import ch.schiller.reporting.ERhythmMode;
import ch.schiller.reporting.EWaveSpeed;
import ch.schiller.reporting.ReportConfig;
import ch.schiller.reporting.ReportFixture;
import ch.schiller.reporting.WaveScale;
import ch.schiller.reporting.component.IReportComponent;
import ch.schiller.reporting.component.RhythmConfig;
import ch.schiller.reporting.data.ReportData;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.jupiter.api.Test;

class Rhythm10sTest {

    private static final WaveScale SCALE = new WaveScale(EWaveSpeed.SPEED_25MMS, ERhythmAmplitude.AMPL_10MMV);
    private static final List<ISignal> LEADS = List.of(EECGSignal.ECG_II, EECGSignal.ECG_V1);

    private final ReportFixture.Model model = new ReportFixture.Model();
    private final ReportConfig config = ReportFixture.config();

    Rhythm10sTest() {
        // Setting the category makes the "Abnormal" text appear in the expected lists of every
        // layout.
        model.recording.setCategory(EInterpretationCategory.Abnormal);
    }

    private PDDocument store(final IReportComponent component) {
        return ReportFixture.store(new ReportFixture.Format("R", List.of(component)), ReportFixture.data(model, config));
    }

    /**
     * The texts drawn by the component, without the footer.
     */
    private List<String> texts(final IReportComponent component) throws IOException {
        try (PDDocument document = store(component)) {
            final List<String> texts = ReportFixture.runs(document, 0).stream().map(run -> run.text).collect(Collectors.toList());
            // The footer's texts are taken to be the last three runs and are cut off by count.
            return texts.subList(0, texts.size() - 3);
        }
    }

    private String operators(final IReportComponent component) throws IOException {
        try (PDDocument document = store(component)) {
            return ReportFixture.operators(document, 0);
        }
    }

    /**
     * Counts PDF lineto operators; the average grid test uses the count to see single added marker
     * lines.
     */
    private static int lines(final String operators) {
        return operators.split(" l\n").length - 1;
    }

    @Test
    void rhythmGridLaysOutTheLeadsInSequentialOrSimultaneousColumns() throws IOException {
        assertEquals(List.of("I", "II", "III", "aVR", "aVL", "aVF", "V1", "V2", "V3", "V4", "V5", "V6", "25 mm/s, 10 mm/mV",
                "Sequential", "0-500 Hz", "I", "25 mm/s, 10 mm/mV", "0-500 Hz", "Abnormal"), texts(new RhythmGrid(config, SCALE)));
        final String sequential = operators(new RhythmGrid(config, SCALE));
        // Switching to simultaneous mode changes the label at index 13 and also the drawing
        // itself.
        config.setRhythmMode(ERhythmMode.Simultaneous);
        assertEquals("Simultaneous", texts(new RhythmGrid(config, SCALE)).get(13));
        assertNotEquals(sequential, operators(new RhythmGrid(config, SCALE)));

        model.useLeads(ELeadConfiguration.BasicDefi);
        final ReportData data = ReportFixture.data(model, config);
        // The context passed is null, yet UnsupportedOperationException is expected, so the lead
        // configuration check must fail before anything is drawn.
        assertThrows(UnsupportedOperationException.class, () -> new RhythmGrid(config, SCALE).draw(null, data));
    }

    @Test
    void oneColumnLayoutsDrawTheirLeadsOrSkipMissingSamples() throws IOException {
        // The enhanced variant adds the rhythm mode label after the scale; the plain variant
        // prints none.
        assertEquals(List.of("II", "V1", "Abnormal", "25 mm/s, 10 mm/mV", "0-500 Hz"),
                texts(new RhythmOneColumn(config, SCALE, LEADS)));
        assertEquals(List.of("II", "V1", "Abnormal", "25 mm/s, 10 mm/mV", "Sequential", "0-500 Hz"),
                texts(new RhythmOneColumnEnhanced(config, LEADS, SCALE, false)));
        // the sine repeats every second, so a peak marks the second half
        ((MutableSampleArray) model.samples.getSampleList(EECGSignal.ECG_II)).setValue(7000, 5000);
        // With the peak in place, passing true to the enhanced variant changes the drawing in
        // sequential mode. In simultaneous mode true and false draw the same.
        assertNotEquals(operators(new RhythmOneColumnEnhanced(config, LEADS, SCALE, true)),
                operators(new RhythmOneColumnEnhanced(config, LEADS, SCALE, false)));
        config.setRhythmMode(ERhythmMode.Simultaneous);
        assertEquals(operators(new RhythmOneColumnEnhanced(config, LEADS, SCALE, true)),
                operators(new RhythmOneColumnEnhanced(config, LEADS, SCALE, false)));

        // Without samples the lead labels and the filter label vanish, leaving only the category
        // and the scale label.
        model.samples = null;
        assertEquals(List.of("Abnormal", "25 mm/s, 10 mm/mV"), texts(new RhythmOneColumn(config, SCALE, LEADS, 0, 200, 100)));
    }

    @Test
    void twoColumnLayoutLabelsBothColumns() throws IOException {
        config.setRhythmMode(ERhythmMode.Simultaneous);
        assertEquals(List.of("II", "V1", "I", "Abnormal", "25 mm/s, 10 mm/mV", "Simultaneous", "0-500 Hz"),
                texts(new RhythmTwoColumn(config, SCALE, LEADS, List.of(EECGSignal.ECG_I))));
    }

    @Test
    void averageGridDrawsSixteenLeadsInFourRowsWithTheirMarkers() throws IOException {
        // Standard16 adds V4R, V7, V8 and V9, so the grid shows sixteen labels.
        model.useLeads(ELeadConfiguration.Standard16);
        // The grid is created through an empty anonymous subclass, with QRS offset markers
        // selected for drawing.
        final AverageGrid plain = new AverageGrid(config, SCALE, EMarker.matchAnyOf(EMarker.QRS_OFFSET), SCALE, 0) { };
        assertEquals(List.of("I", "II", "III", "aVR", "aVL", "aVF", "V1", "V2", "V3", "V4", "V5", "V6", "V4R", "V7", "V8", "V9",
                "25 mm/s, 10 mm/mV", "I", "II", "25 mm/s, 10 mm/mV", "0-500 Hz", "Abnormal"), texts(plain));
        // The line count without markers; each marker assertion below is measured against it.
        final int unmarked = lines(operators(plain));

        ((MutableSampleArray) model.samples.getSampleList(EECGSignal.ECG_V4R)).setMarkerValue(100, EMarker.QRS_OFFSET.getBit());
        // One QRS offset marker on V4R adds exactly one line.
        assertEquals(unmarked + 1, lines(operators(plain)));
        // Overriding the hook sets a J point 40 ms after the offset, which adds a second line for
        // the same marker.
        final AverageGrid withJPoint = new AverageGrid(config, SCALE, EMarker.matchAnyOf(EMarker.QRS_OFFSET), SCALE, 0) {
            @Override
            protected RhythmConfig createRhythmConfig(final ReportData reportData) {
                final RhythmConfig rhythmConfig = super.createRhythmConfig(reportData);
                rhythmConfig.setJPointTimeInMs(40);
                return rhythmConfig;
            }
        };
        assertEquals(unmarked + 2, lines(operators(withJPoint)));
        // 40 ms after this QRS offset lies past the last of the 10000 samples: its tick alone
        ((MutableSampleArray) model.samples.getSampleList(EECGSignal.ECG_V4R)).setMarkerValue(9990, EMarker.QRS_OFFSET.getBit());
        // The marker near the end adds only its own line, so the count rises by one rather than
        // two.
        assertEquals(unmarked + 3, lines(operators(withJPoint)));
    }
}
