/*
 * Assembles a blood pressure chart from the chart base class, the blood pressure drawer and the
 * sample curve drawer, stores it as a one-page PDF and checks its text runs and path operators.
 * The chart config sets the value range and grid flag that the base class turns into labels and
 * scales. Start time and tick counts on the same config switch the axis labelling. The drawers
 * receive the chart's absolute position and scales, so samples land on the same axes the labels
 * describe.
 */
package ch.schiller.reporting.component.chart;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.schiller.commons.Pair;
import ch.schiller.ecg.data.EECGSignal;
import ch.schiller.ecg.data.sample.MutableSampleArray;
import ch.schiller.ecg.data.sample.meta.EPowerlineFilter;
import ch.schiller.ecg.data.sample.meta.Resolution;
import ch.schiller.ecg.data.sample.meta.SamplingFrequency;
import ch.schiller.ecg.data.sample.meta.SignalBandwidthFactory;
import ch.schiller.ecg.data.sample.meta.SignalMetaData;
import ch.schiller.reporting.IGraphicsContext;
import ch.schiller.reporting.ReportFixture;
import ch.schiller.reporting.component.IReportComponent;
import ch.schiller.reporting.data.ReportData;

import java.awt.Color;
import java.io.IOException;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.jupiter.api.Test;

class ChartTest {

    /**
     * A blood pressure chart as a host composes one: 180 x 100 mm at (20, 20).
     */
    private static final class BloodPressureChart extends AbstractReportChart implements IReportComponent {
        private final BPCurve pressure;
        private final SampleCurve curve;

        BloodPressureChart(final ReportChartConfig config, final BPCurve pressure, final SampleCurve curve) {
            super(20, 20, 180, 100, config);
            this.pressure = pressure;
            this.curve = curve;
        }

        @Override
        public void draw(final IGraphicsContext context, final ReportData reportData) throws IOException {
            if (getChartConfig().isDrawGrid()) {
                drawGridLayer(context);
            }
            drawCoordinates(context);
            drawTitle(context, "Blood pressure");
            // The caption label is shortened with an ellipsis, which shows as "Blood press..." in
            // the expected texts.
            drawCaption(context, 185, 90, 20, pressure);
            new BPDrawer(absX, absY, xScale, yScale).drawBPSamples(context, pressure);
            new SampleCurveDrawer(absX, absY, width, height, xScale, yScale, chartConfig).drawCurves(context, curve);
        }
    }

    /**
     * The returned document stays open and the caller must close it.
     */
    private static PDDocument store(final ReportChartConfig config, final BPCurve pressure, final SampleCurve curve) {
        return ReportFixture.store(new ReportFixture.Format("C", List.of(new BloodPressureChart(config, pressure, curve))),
                ReportFixture.data());
    }

    /**
     * try (document) closes the passed-in document once the text runs of page 0 have been read.
     */
    private static List<String> texts(final PDDocument document) throws IOException {
        try (document) {
            return ReportFixture.runs(document, 0).stream().map(run -> run.text).collect(Collectors.toList());
        }
    }

    /**
     * Negative values are stored but marked invalid, which breaks the drawn curve. At 1000 Hz each
     * index is one millisecond.
     */
    private static SampleCurve curve(final int... values) {
        final MutableSampleArray samples = new MutableSampleArray(new SignalMetaData(EECGSignal.ECG_I,
                SignalBandwidthFactory.UNDEFINED, EPowerlineFilter.OFF, Resolution.ONE, SamplingFrequency._1000HZ), values.length);
        for (int idx = 0; idx < values.length; idx++) {
            samples.setValue(idx, values[idx]);
            samples.setSampleValid(idx, values[idx] >= 0);
        }
        return new SampleCurve(samples, Color.BLUE, 0.5f, true, "Heart rate", "1/min", Resolution.ONE);
    }

    /**
     * A single manual reading of 140 over 90 taken at 60 000 ms, one minute into the recording.
     */
    private static final BPCurve PRESSURE = new BPCurve(List.of(Pair.of(60_000, new BPSample(140, 90))), BPCurve.MAN_CURVECOLOR,
            0.5f, true, "Blood pressure (manual)", "mmHg");

    @Test
    void chartLabelsDurationsOrClockTimesAndValues() throws IOException {
        // With these settings the x axis is labelled as elapsed mm:ss every two minutes from 00:00
        // to 12:00. The y axis runs from 0 to 250 in steps of 25.
        final ReportChartConfig config = new ReportChartConfig(600_000, 0, 250, true, 0.5f);
        final List<String> durations = texts(store(config, PRESSURE, curve()));
        assertEquals(List.of("00:00", "02:00", "04:00", "06:00", "08:00", "10:00", "12:00", "0", "25", "50", "75", "100", "125",
                "150", "175", "200", "225", "250", "Blood pressure", "Blood press...", "mmHg"), durations.subList(0, 21));

        // A start time turns the x labels into clock times, and 36 horizontal ticks give one label
        // per minute. Four vertical ticks split 0 to 250 into steps of 250 / 4 = 62.5, which are
        // printed with one decimal only where needed.
        config.setStartTime(ZonedDateTime.of(2024, 3, 1, 10, 0, 0, 0, ZoneId.systemDefault()));
        config.setHorizontalTicks(36);
        config.setVerticalTicks(4);
        assertEquals(List.of("10:00:00", "10:01:00", "10:02:00"), texts(store(config, PRESSURE, curve())).subList(0, 3));
        assertEquals(List.of("62.5", "125", "187.5"), texts(store(config, PRESSURE, curve())).subList(14, 17));
    }

    @Test
    void drawersPlaceSamplesOnTheChartScales() throws IOException {
        // The grid is off, so the operators hold only the axes, the labels and the two curves.
        final ReportChartConfig config = new ReportChartConfig(600_000, 0, 250, false, 0.5f);
        final String operators;
        try (PDDocument document = store(config, PRESSURE, curve(100, 120, -1, 140, 150, -1, 160))) {
            operators = ReportFixture.operators(document, 0);
        }
        // Millimetres are converted to PDF points (25.4 mm is 72 pt). The reading is expected at x
        // = 35 mm, 15 mm right of the chart edge at 20 mm. Its 90 and 140 match 20 + 90 / 250 *
        // 100 = 56 mm and 20 + 140 / 250 * 100 = 76 mm on the 100 mm high, 0 to 250 axis.
        final float x = 35 / 25.4f * 72;
        // Trailing zeros are stripped from the formatted numbers so they compare equal to the
        // numbers written into the operators.
        assertTrue(operators.contains(String.format(Locale.ROOT, "%.5f %.5f m\n%.5f %.5f l\nS", x, 56 / 25.4f * 72, x, 76 / 25.4f * 72)
                .replaceAll("0+ ", " ").replaceAll("0+\n", "\n")), operators);
        // The curve path is cut out between the clip ("W" then "n") and the last dash reset. The
        // samples split into runs 100 and 120, then 140 and 150, then 160, giving move, line,
        // move, line, move.
        final String curvePath = operators.substring(operators.indexOf("W\nn"), operators.lastIndexOf("[] 0 d"));
        // an invalid sample breaks the line, and a lone valid one only moves
        assertEquals("mlmlm", curvePath.replaceAll("[^\n]* ([ml])\n|[^\n]*\n", "$1"));
        // A dash pattern of 3 is expected to be set on the page.
        assertTrue(operators.contains("[3 ] 0 d"));
    }
}
