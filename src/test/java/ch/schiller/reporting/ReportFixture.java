/*
 * Provides test doubles and readers for report tests. Model answers recording, lead, event and
 * sample queries from public mutable fields. Format turns fixed component lists into landscape
 * pages and reports support from flags the tests flip. The config and data factories build fresh
 * objects on each call. store streams a built report into memory and loads it with PDFBox; text,
 * runs and operators read it back as plain text, positioned text runs or raw page operators.
 */
package ch.schiller.reporting;

import ch.schiller.ecg.ELeadConfiguration;
import ch.schiller.ecg.ELeadGroup;
import ch.schiller.ecg.data.event.EventList;
import ch.schiller.ecg.data.event.IEventList;
import ch.schiller.ecg.data.sample.IImmutableSampleList2D;
import ch.schiller.ecg.data.sample.SampleDataGenerator;
import ch.schiller.ecg.data.sample.meta.SamplingFrequency;
import ch.schiller.ecg.data.sample.meta.SignalBandwidthFactory;
import ch.schiller.ecg.pdms.model.ERecordingType;
import ch.schiller.ecg.pdms.model.Patient;
import ch.schiller.ecg.pdms.model.Recording;
import ch.schiller.ecg.pdms.model.Visit;
import ch.schiller.ecg.pdms.model.ERecordingState;
import ch.schiller.license.model.EOption;
import ch.schiller.reporting.component.IReportComponent;
import ch.schiller.reporting.component.rhythm.IEventListReportModel;
import ch.schiller.reporting.component.rhythm.IRhythmReportModel;
import ch.schiller.reporting.component.rhythm10s.IRhythm10sReportModel;
import ch.schiller.reporting.config.ConfigParamDesc;
import ch.schiller.reporting.data.ReportData;
import ch.schiller.reporting.generic.GenericReportConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;

/**
 * The host's part for the tests: a recording model, settings, and a report format composed of
 * components as extension formats do.
 */
public final class ReportFixture {

    /**
     * Holds only static helpers and nested types, so it is never instantiated.
     */
    private ReportFixture() {
    }

    /**
     * A recording of Jane Example with 10 s of 1 Hz sine on every lead, as the host's models
     * provide it to rhythm, event and 10-second layouts.
     */
    public static final class Model implements IRhythmReportModel, IEventListReportModel, IRhythm10sReportModel {
        public final Recording recording = new Recording();
        public final Patient patient = new Patient();
        public final EventList events = new EventList();
        /**
         * Setting this field directly leaves samples generated for the earlier configuration;
         * useLeads changes both together.
         */
        public ELeadConfiguration leads = ELeadConfiguration.Standard12;
        /**
         * The single list returned by the rhythm, 10-second and average queries alike.
         */
        public IImmutableSampleList2D samples;
        public boolean simulation;

        public Model() {
            patient.setFirstname("Jane");
            patient.setLastname("Example");
            patient.setPatientId("P-1");
            final Visit visit = new Visit();
            visit.setPatient(patient);
            recording.setVisit(visit);
            recording.setStartTime(ZonedDateTime.of(2024, 3, 1, 10, 0, 0, 0, ZoneId.systemDefault()));
            recording.setRecordingType(ERecordingType.RestingECG);
            recording.setRecordingState(ERecordingState.New);
            recording.setDeviceModel("DeviceX");
            recording.setDeviceSerialNr("42");
            // Runs in the constructor so that samples is never null before a getter is called.
            useLeads(ELeadConfiguration.Standard12);
        }

        public void useLeads(final ELeadConfiguration configuration) {
            leads = configuration;
            // Builds a new list on each call, so after this method the samples match the chosen
            // configuration.
            samples = new SampleDataGenerator(configuration, SignalBandwidthFactory.RAW_DATA_32BIT, SamplingFrequency._1000HZ)
                    .createSinusSignal(10000, 1000);
        }

        @Override
        public Recording getRecording() {
            return recording;
        }

        @Override
        public ELeadConfiguration getLeadConfiguration() {
            return leads;
        }

        @Override
        public boolean isSimulationMode() {
            return simulation;
        }

        @Override
        public IImmutableSampleList2D getFilteredRhythmSampleList() {
            return samples;
        }

        @Override
        public IEventList getEventList() {
            return events;
        }

        @Override
        public IImmutableSampleList2D getFilteredRhythm10sSampleList(final Integer index) {
            // The index is ignored: every index gets the same list.
            return samples;
        }

        @Override
        public IImmutableSampleList2D getAverage10sSampleList(final Integer index) {
            // The same list as the rhythm queries, so averaged and raw views cannot differ in
            // tests.
            return samples;
        }
    }

    /**
     * A format whose pages are the given component lists, drawn landscape.
     */
    public static class Format extends AbstractReportFormat {
        /**
         * Each inner list becomes one landscape page in attach, in the order given.
         */
        private final List<List<IReportComponent>> pages;
        /**
         * Returned as is by needsCoverPage; the graphics context and data are not consulted.
         */
        public boolean coverPage;
        /**
         * Tests set these to false to make the matching support check fail.
         */
        public boolean supportsType = true;
        public boolean supportsData = true;

        @SafeVarargs
        public Format(final String key, final List<IReportComponent>... pages) {
            super(key);
            // Arrays.asList wraps the varargs array without copying; with no lists the format
            // attaches no pages.
            this.pages = Arrays.asList(pages);
            // Lists every lead group as supported, so that check cannot fail because of the
            // format.
            supportedLeadGroups.addAll(EnumSet.allOf(ELeadGroup.class));
        }

        public void register(final ConfigParamDesc<?> parameter) {
            // Exposes the protected registerParameter for tests.
            registerParameter(parameter);
        }

        public boolean fits(final IGraphicsContext context, final ReportData data, final int maxLines, final int maxWidth) {
            // Exposes the protected doesInterpretationFit, so the graphics context tests can call
            // it with their own line and width limits.
            return doesInterpretationFit(context, data, maxLines, maxWidth);
        }

        @Override
        public String getDisplayName(final Locale locale) {
            // The key serves as the display name for any locale.
            return getKey();
        }

        @Override
        public boolean supportsRecordingType(final ERecordingType recordingType) {
            return supportsType;
        }

        @Override
        public boolean supportsReportData(final ReportData reportData) {
            return supportsData;
        }

        @Override
        public void attach(final IReportContext context, final ReportData reportData) {
            for (final List<IReportComponent> page : pages) {
                // reportData is not used; the pages depend only on the lists given to the
                // constructor.
                context.addPage(new ReportPage(EOrientation.LANDSCAPE, page));
            }
        }

        @Override
        public boolean needsCoverPage(final IGraphicsContext gfx, final ReportData reportData) {
            return coverPage;
        }
    }

    public static ReportConfig config() {
        final ReportConfig config = new ReportConfig(new GenericReportConfig());
        // Fixes the locale, so expected texts do not depend on the default locale of the JVM.
        config.setLocale(Locale.ENGLISH);
        return config;
    }

    public static ReportData data(final Model model, final ReportConfig config) {
        // An empty option set means no licence options are enabled.
        return new ReportData(model, config, EnumSet.noneOf(EOption.class));
    }

    public static ReportData data() {
        // Creates a new model and config on each call, so a test may change them without affecting
        // others.
        return data(new Model(), config());
    }

    /**
     * Stores the report to a stream and loads the PDF back.
     */
    public static PDDocument store(final IReportFormat format, final ReportData data) {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Throws whatever store throws; only the loading of the PDF is wrapped.
        ReportBuilder.createReport(format).data(data).stream(out).store();
        try {
            // The caller owns and must close the returned document; text does so.
            return PDDocument.load(out.toByteArray());
        } catch (final IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    public static String text(final PDDocument document) {
        // Closes the document it is given, so it cannot be used after text returns.
        try (document) {
            return new PDFTextStripper().getText(document);
        } catch (final IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /**
     * One drawn text run: its text, left edge and width in points.
     */
    public static final class Run {
        public final String text;
        public final float x;
        public final float width;

        /**
         * positions must not be empty, or the last-element lookup throws. Width runs from the
         * first glyph's left edge to the last glyph's right edge; a first glyph at x 100 and a
         * last one at 130 with width 6 give 36.
         */
        Run(final List<TextPosition> positions) {
            final StringBuilder builder = new StringBuilder();
            positions.forEach(position -> builder.append(position.getUnicode()));
            final TextPosition last = positions.get(positions.size() - 1);
            text = builder.toString();
            x = positions.get(0).getXDirAdj();
            width = last.getXDirAdj() + last.getWidthDirAdj() - x;
        }
    }

    /**
     * The text runs drawn on one page.
     */
    public static List<Run> runs(final PDDocument document, final int page) throws IOException {
        final List<Run> runs = new ArrayList<>();
        // Overriding writeString records each run with its glyph positions, instead of only
        // building up the text.
        final PDFTextStripper stripper = new PDFTextStripper() {
            @Override
            protected void writeString(final String text, final List<TextPosition> positions) {
                runs.add(new Run(positions));
            }
        };
        // The stripper counts pages from 1, while this method's page index starts at 0.
        stripper.setStartPage(page + 1);
        stripper.setEndPage(page + 1);
        // Called only for the writeString callbacks; the returned text is discarded.
        stripper.getText(document);
        return runs;
    }

    /**
     * The decoded content stream of a page: its drawing operators.
     */
    public static String operators(final PDDocument document, final int page) {
        try (InputStream contents = document.getPage(page).getContents()) {
            // ISO-8859-1 keeps each byte as one char, so operators stay readable and binary data
            // does not fail decoding.
            return new String(contents.readAllBytes(), StandardCharsets.ISO_8859_1);
        } catch (final IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /**
     * The text of a one-page report holding the given components.
     */
    public static String render(final ReportData data, final IReportComponent... components) {
        // Builds a one-page format keyed "TEST", stores it in memory and returns its extracted
        // text; the document is closed afterwards.
        return text(store(new Format("TEST", List.of(components)), data));
    }
}
