/*
 * Runs the printer test example into a temporary folder, loads the resulting PDFs with PDFBox and
 * checks page count, rotation, extracted text and PDF/A metadata. Printing tests run the same
 * report into an in-memory PostScript stream and check the page count that comes back. The last
 * test uses the fixture's switchable format to make each validation in store fail in turn. It
 * checks which failure occurred through a word in the exception message.
 */
package ch.schiller.reporting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.schiller.ecg.ELeadConfiguration;
import ch.schiller.reporting.data.ReportData;
import ch.schiller.reporting.example.PrinterTestExample;
import ch.schiller.reporting.test.Report_PrinterTest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;

import javax.print.DocFlavor;
import javax.print.StreamPrintServiceFactory;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentCatalog;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReportBuilderTest {

    /**
     * JUnit creates a fresh folder for each test and removes it afterwards, so file names can
     * repeat between tests.
     */
    @TempDir
    Path folder;

    @Test
    void exampleStoresThePrinterTestReportAsTwoLandscapePages() throws Exception {
        final Path pdf = folder.resolve("printer-test.pdf");
        PrinterTestExample.main(new String[] { pdf.toString() });
        try (PDDocument document = PDDocument.load(pdf.toFile())) {
            assertEquals(2, document.getNumberOfPages());
            // Both pages are expected to carry a rotation of 90, which is how this report's
            // landscape pages are stored.
            assertEquals(90, document.getPage(0).getRotation());
            assertEquals(90, document.getPage(1).getRotation());
            // Without a conformance argument no output intent is written; the PDF/A test below
            // expects one.
            assertTrue(document.getDocumentCatalog().getOutputIntents().isEmpty());
            final String text = ReportFixture.text(document);
            // "Example device (SN-0001)" joins the example's device model and serial number, and
            // the page footers confirm the total of two pages.
            for (final String expected : List.of("Black triangle", "Comb pixel test", "Sinus wave amplitudes",
                    "Paper feed speed test", "50 mm", "Example device (SN-0001)", "Page 1 of 2", "Page 2 of 2")) {
                assertTrue(text.contains(expected), expected);
            }
        }
    }

    @Test
    void examplePrintsToPostScriptAndReportsThePageCount() throws Exception {
        final Path ps = folder.resolve("printer-test.ps");
        final ByteArrayOutputStream console = new ByteArrayOutputStream();
        // System.out is swapped for a capture buffer and restored in finally, so a failing main
        // cannot leave later tests writing into the buffer.
        final PrintStream original = System.out;
        System.setOut(new PrintStream(console, true, StandardCharsets.UTF_8));
        try {
            PrinterTestExample.main(new String[] { ps.toString() });
        } finally {
            System.setOut(original);
        }
        assertEquals("2", console.toString(StandardCharsets.UTF_8).trim());
        // ISO-8859-1 maps every byte to one char, so reading cannot fail on binary content, and
        // the file must start with the PostScript header.
        assertTrue(Files.readString(ps, StandardCharsets.ISO_8859_1).startsWith("%!PS"));
    }

    @Test
    void pdfaConformanceWritesOutputIntentAndIdentification() throws Exception {
        final Path pdf = folder.resolve("a1b.pdf");
        PrinterTestExample.main(new String[] { pdf.toString(), "PDF_A1B" });
        // assertPdfA closes the loaded document itself, so no try block is needed here.
        assertPdfA(PDDocument.load(pdf.toFile()), "B");

        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Covers the stream target as well as the file target, with A1A conformance, so the
        // identification must carry conformance letter A.
        ReportBuilder.createReport(new Report_PrinterTest()).data(ReportFixture.data()).stream(out)
                .conformance(EPdfConformance.PDF_A1A).store();
        assertPdfA(PDDocument.load(out.toByteArray()), "A");
    }

    private static void assertPdfA(final PDDocument document, final String conformance) throws IOException {
        // try-with-resources on an existing variable closes the document even when an assertion
        // fails.
        try (document) {
            final PDDocumentCatalog catalog = document.getDocumentCatalog();
            assertEquals("sRGB IEC61966-2.1", catalog.getOutputIntents().get(0).getOutputConditionIdentifier());
            final String xmp = new String(catalog.getMetadata().toByteArray(), StandardCharsets.UTF_8);
            assertTrue(xmp.contains("<pdfaid:part>1</pdfaid:part>"), xmp);
            assertTrue(xmp.contains("<pdfaid:conformance>" + conformance + "</pdfaid:conformance>"), xmp);
        }
    }

    @Test
    void printWithDpiReturnsThePageCount() throws Exception {
        final StreamPrintServiceFactory factory = StreamPrintServiceFactory.lookupStreamPrintServiceFactories(
                DocFlavor.SERVICE_FORMATTED.PAGEABLE, "application/postscript")[0];
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        // 150 is passed as the resolution; the returned count must still be 2 and some bytes must
        // have been written.
        final int pages = ReportBuilder.createReport(new Report_PrinterTest()).data(ReportFixture.data())
                .service(factory.getPrintService(out)).print(Optional.of(150f));
        assertEquals(2, pages);
        assertTrue(out.size() > 0);
    }

    @Test
    void storeRejectsMissingOrDoubleTargetsAndUnsupportedReports() {
        final ReportData data = ReportFixture.data();
        final ReportFixture.Format format = new ReportFixture.Format("CHECKED");
        // A build with no target, or with both a PDF path and a stream, must throw
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> ReportBuilder.createReport(format).data(data).store());
        assertThrows(IllegalStateException.class, () -> ReportBuilder.createReport(format).data(data)
                .pdf(folder.resolve("x.pdf")).stream(new ByteArrayOutputStream()).store());

        // Flags are changed one at a time, and supportsType is restored before the lead check, so
        // each failure can come only from the check under test.
        format.supportsType = false;
        assertMessage(format, data, "recording type");
        format.supportsType = true;
        final ReportFixture.Model model = new ReportFixture.Model();
        // Only the field is changed, not through useLeads, so the samples still belong to
        // Standard12; only the UNDEFINED configuration is reported.
        model.leads = ELeadConfiguration.UNDEFINED;
        assertMessage(format, ReportFixture.data(model, ReportFixture.config()), "lead group");
        format.supportsData = false;
        assertMessage(format, data, "report data");
    }

    private static void assertMessage(final IReportFormat format, final ReportData data, final String part) {
        // Every attempt streams into a new buffer, so exactly one target is set and the target
        // checks pass.
        final IllegalStateException ex = assertThrows(IllegalStateException.class,
                () -> ReportBuilder.createReport(format).data(data).stream(new ByteArrayOutputStream()).store());
        assertTrue(ex.getMessage().contains(part), ex.getMessage());
    }
}
