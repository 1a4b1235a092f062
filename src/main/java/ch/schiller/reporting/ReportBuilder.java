/*
 * Builds a report into a PDFBox document and then either saves it as a PDF or sends it to a
 * printer. A caller picks the report format with createReport, supplies data and an output target
 * through chained setters, and then calls store or print. Both entry points validate the setup
 * first. attachData then lets the report fill a fresh context, and that context yields the pages
 * drawPages renders, one PDF page each. store adds an sRGB output intent and XMP metadata only
 * when a conformance other than NONE is set, and the builder's fields are never reset between
 * calls.
 */
package ch.schiller.reporting;

import ch.schiller.reporting.data.ReportData;
import ch.schiller.reporting.resource.ReportResource;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;

import javax.print.PrintService;
import javax.xml.transform.TransformerException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDMetadata;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.color.PDOutputIntent;
import org.apache.pdfbox.printing.Orientation;
import org.apache.pdfbox.printing.PDFPageable;
import org.apache.xmpbox.XMPMetadata;
import org.apache.xmpbox.schema.DublinCoreSchema;
import org.apache.xmpbox.schema.PDFAIdentificationSchema;
import org.apache.xmpbox.type.BadFieldValueException;
import org.apache.xmpbox.xml.XmpSerializer;

public final class ReportBuilder {

    /**
     * Degrees used both for the page's display rotation and for turning the drawing coordinates of
     * landscape pages.
     */
    private static final int LANDSCAPE_ROTATION = 90;

    private static final String COLOR_PROFILE_NAME = "sRGB IEC61966-2.1";

    /**
     * Selects which checks validate applies; only Store requires an output target.
     */
    enum Mode {Store, Print}

    private final IReportFormat report;
    private ReportData reportData;
    private Path pdfFile;
    private OutputStream stream;
    private EPdfConformance conformance = EPdfConformance.NONE;
    private PrintService service;
    /**
     * Called once per attachData, so each rendered document gets a new context; the default builds
     * a ReportContext.
     */
    private Supplier<IReportContext> contextFactory = ReportContext::new;

    private ReportBuilder(final IReportFormat report) {
        this.report = report;
    }

    public static ReportBuilder createReport(final IReportFormat report) {
        return new ReportBuilder(report);
    }

    public ReportBuilder data(final ReportData reportData) {
        this.reportData = reportData;
        return this;
    }

    public ReportBuilder pdf(final Path pdfFile) {
        this.pdfFile = pdfFile;
        return this;
    }

    public ReportBuilder stream(final OutputStream outputStream) {
        this.stream = outputStream;
        return this;
    }

    public ReportBuilder conformance(final EPdfConformance conformance) {
        this.conformance = conformance;
        return this;
    }

    public ReportBuilder service(final PrintService service) {
        this.service = service;
        return this;
    }

    public ReportBuilder contextFactory(final Supplier<IReportContext> contextFactory) {
        this.contextFactory = contextFactory;
        return this;
    }

    /**
     * Renders with font subsetting on, then writes to whichever of stream or pdfFile is set;
     * validate ensures exactly one is. IOExceptions become a ReportException.
     */
    public void store() {
        validate(Mode.Store);
        try (final var document = new PDDocument()) {
            attachData(document, true);
            if (conformance != EPdfConformance.NONE) {
                addColorProfile(document);
                // The title comes from the report's display name in the locale of the report
                // config.
                addXMPMetaData(document, report.getDisplayName(reportData.getReportConfig().getLocale()));
            }
            // The try-with-resources closes the target after saving, and this includes a stream
            // the caller supplied.
            try (final var outputStream = stream != null ? stream : Files.newOutputStream(pdfFile)) {
                document.save(outputStream);
            }
        } catch (final IOException ex) {
            throw new ReportException("Error while storing report", ex);
        }
    }

    /**
     * Renders without font subsetting, prints through the configured service or the job's default,
     * and returns the page count. IO and printer failures are wrapped in a ReportException with
     * different messages.
     */
    public int print(final Optional<Float> dpi) {
        validate(Mode.Print);
        try (final var document = new PDDocument()) {
            attachData(document, false);
            final PrinterJob job = PrinterJob.getPrinterJob();

            job.setPageable(createPageable(document, dpi));
            if (service != null) {
                job.setPrintService(service);
            }
            job.print();
            // The count is read after printing but before the document is closed by the enclosing
            // try.
            return document.getPages().getCount();
        } catch (final IOException ex) {
            throw new ReportException("Error while generating report", ex);
        } catch (final PrinterException ex) {
            throw new ReportException("Error while printing report", ex);
        }
    }

    /**
     * With a dpi the pageable uses automatic orientation, no page border and that resolution; an
     * empty Optional uses PDFBox's single-argument defaults.
     */
    private PDFPageable createPageable(final PDDocument document, final Optional<Float> dpi) {
        if (dpi.isPresent()) {
            return new PDFPageable(document, Orientation.AUTO, false, dpi.get());
        } else {
            return new PDFPageable(document);
        }
    }

    /**
     * Loads the sRGB ICC profile bundled on the classpath and registers it as the catalog's output
     * intent, which PDF/A expects for colour; one name fills info, output condition and
     * identifier.
     */
    private void addColorProfile(final PDDocument document) throws IOException {
        final InputStream colorProfile = getClass().getClassLoader()
                .getResourceAsStream("ch/schiller/reporting/resource/sRGB_Color_Space_Profile.icm");
        final var intent = new PDOutputIntent(document, colorProfile);
        intent.setInfo(COLOR_PROFILE_NAME);
        intent.setOutputCondition(COLOR_PROFILE_NAME);
        intent.setOutputConditionIdentifier(COLOR_PROFILE_NAME);
        intent.setRegistryName("http://www.color.org");
        document.getDocumentCatalog().addOutputIntent(intent);
    }

    private void addXMPMetaData(final PDDocument document, final String title) throws IOException {
        final var xmp = XMPMetadata.createXMPMetadata();
        try {
            final DublinCoreSchema dc = xmp.createAndAddDublinCoreSchema();
            dc.setTitle(title);

            final PDFAIdentificationSchema id = xmp.createAndAddPFAIdentificationSchema();
            // Any conformance other than PDF_A1A or PDF_A1B reaches the default branch and throws
            // UnsupportedOperationException. By then store has already added the colour profile,
            // and this exception escapes store without being wrapped.
            id.setPart(1); // PDF/A part
            switch (conformance) {
                case PDF_A1A:
                    id.setConformance("A");
                    break;
                case PDF_A1B:
                    id.setConformance("B");
                    break;
                default:
                    throw new UnsupportedOperationException(String.format("Unsupported PDF conformance level %s", conformance));
            }
            final var serializer = new XmpSerializer();
            final var baos = new ByteArrayOutputStream();
            // The final true wraps the serialized XMP in an xpacket before it is imported as the
            // catalog metadata stream.
            serializer.serialize(xmp, baos, true);

            final var metadata = new PDMetadata(document);
            metadata.importXMPMetadata(baos.toByteArray());
            document.getDocumentCatalog().setMetadata(metadata);
        } catch (final BadFieldValueException | TransformerException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * The order matters. The report first attaches its data to the context. The cover page
     * decision then uses a graphics context on a throwaway page that is never added to the
     * document. Only after that is the context finalized and its pages drawn. The probe context is
     * closed before any real page is drawn.
     */
    private void attachData(final PDDocument document, final boolean fontSubsetting) throws IOException {
        final var reportResources = new ReportResource(document, fontSubsetting);
        final IReportContext context = contextFactory.get();
        try (final IGraphicsContext gfxContext = new PdfBoxGraphicsContext(document,
                                                                           new PDPage(getPaperFormat(
                                                                                   reportData.getReportConfig()
                                                                                           .getPaperFormat())),
                                                                           reportResources)) {
            // Contribute data to the context before any page is drawn.
            report.attach(context, reportData);
            context.setCoverPageRequired(report.needsCoverPage(gfxContext, reportData));
        }
        context.finalizeReport(reportData);
        drawPages(document, reportResources, reportData, context.getPages());
    }

    private void drawPages(final PDDocument document, final ReportResource reportResources, final ReportData reportData, final List<? extends ReportPage> pages)
            throws IOException {
        // Each report page gets its own PDPage in the configured paper format. It is added to the
        // document only after draw returns, so a page whose drawing throws is not added.
        for (final ReportPage reportPage : pages) {
            final PDPage page = new PDPage(getPaperFormat(reportData.getReportConfig().getPaperFormat()));
            try (final IGraphicsContext gfx = new PdfBoxGraphicsContext(document, page, reportResources)) {
                if (reportPage.getOrientation() == EOrientation.LANDSCAPE) {
                    page.setRotation(LANDSCAPE_ROTATION);
                    // The content is rotated by the same angle about the point at the media box
                    // width on the bottom edge, so content drawn in landscape coordinates lines up
                    // with the rotated display.
                    gfx.rotate(LANDSCAPE_ROTATION, page.getMediaBox().getWidth(), 0);
                }
                reportPage.draw(gfx, reportData);
                document.addPage(page);
            }
        }
    }

    /**
     * LETTER maps to US Letter; every other value, null included, falls back to A4.
     */
    private PDRectangle getPaperFormat(final EPaperFormat paperFormat) {
        if (paperFormat == EPaperFormat.LETTER) {
            return PDRectangle.LETTER;
        }
        return PDRectangle.A4;
    }

    /**
     * Checks run in a fixed order, and the first failure throws: non-null report and data, then in
     * Store mode exactly one output target, then support for the recording type, the lead group
     * and the data as a whole. The last three failures are IllegalStateExceptions naming the
     * report key.
     */
    private void validate(final Mode mode) {
        Objects.requireNonNull(this.report, "Report hasn't been set");
        Objects.requireNonNull(this.reportData, "Report data hasn't been set");

        if (mode == Mode.Store) {
            if (this.pdfFile == null && stream == null) {
                throw new IllegalStateException("Either report file or stream must be set");
            }
            if (this.pdfFile != null && stream != null) {
                throw new IllegalStateException("Either report file or stream must be set, not both");
            }
        }

        // A null recording, recording data or lead configuration makes this chain throw a
        // NullPointerException instead.
        if (!this.report.supportsRecordingType(this.reportData.getRecording().getRecordingType())) {
            throw new IllegalStateException("Report doesn't support given recording type: " + this.report.getKey());
        }

        if (!this.report.supportsLeadGroup(this.reportData.getRecordingData().getLeadConfiguration().getLeadGroup())) {
            throw new IllegalStateException("Report doesn't support given lead group: " + this.report.getKey());
        }

        if (!this.report.supportsReportData(this.reportData)) {
            throw new IllegalStateException("Report doesn't support given report data: " + this.report.getKey());
        }
    }
}
