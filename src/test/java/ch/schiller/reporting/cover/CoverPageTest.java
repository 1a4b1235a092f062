/*
 * Stores a fixture format that asks for a cover page and checks the cover's text layout. The
 * interpretation is laid out in two columns of 40 lines, and the validation status is aligned with
 * the second column. A notice replaces an interpretation longer than the two columns hold.
 */
package ch.schiller.reporting.cover;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.schiller.ecg.pdms.model.Interpretation;
import ch.schiller.ecg.pdms.model.ResponsiblePerson;
import ch.schiller.ecg.pdms.model.TextBlockDocument;
import ch.schiller.reporting.ReportConfig;
import ch.schiller.reporting.ReportFixture;
import ch.schiller.reporting.component.DefaultHeader;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.jupiter.api.Test;

class CoverPageTest {

    private final ReportFixture.Model model = new ReportFixture.Model();
    private final ReportConfig config = ReportFixture.config();

    /**
     * Builds an interpretation of lines "Finding 1" to "Finding n" and validates it only when a
     * person is given. The returned document stays open and the caller must close it.
     */
    private PDDocument storeWithInterpretationLines(final int lines, final ResponsiblePerson validatedBy) {
        final Interpretation interpretation = new Interpretation(new TextBlockDocument(
                IntStream.rangeClosed(1, lines).mapToObj(line -> "Finding " + line).collect(Collectors.joining("\n"))));
        if (validatedBy != null) {
            interpretation.setValidated(1);
            interpretation.setValidatedBy(validatedBy);
        }
        model.recording.setLatestInterpretation(interpretation);
        final ReportFixture.Format format = new ReportFixture.Format("COVERED", List.of(new DefaultHeader(config)));
        format.coverPage = true;
        return ReportFixture.store(format, ReportFixture.data(model, config));
    }

    /**
     * Returns the x position of the first run with exactly this text, failing with the text as
     * message when it is absent.
     */
    private static float x(final List<ReportFixture.Run> runs, final String text) {
        return runs.stream().filter(run -> run.text.equals(text)).findFirst().orElseThrow(() -> new AssertionError(text)).x;
    }

    @Test
    void coverPageComesFirstWithTheInterpretationInTwoColumns() throws IOException {
        try (PDDocument document = storeWithInterpretationLines(50, null)) {
            // The cover page is added before the fixture's single page, so the footer counts two
            // pages.
            assertEquals(2, document.getNumberOfPages());
            final List<ReportFixture.Run> cover = ReportFixture.runs(document, 0);
            final String text = cover.stream().map(run -> run.text).collect(Collectors.joining("\n"));
            assertTrue(text.contains("Interpretation"));
            assertTrue(text.contains("Jane Example"));
            assertTrue(text.contains("Page 1 of 2"));
            assertTrue(text.contains("Unconfirmed report"));
            assertEquals(x(cover, "Finding 1"), x(cover, "Finding 40"), 0.1f);
            assertEquals(140 / 25.4f * 72, x(cover, "Finding 41") - x(cover, "Finding 1"), 0.1f);
            assertEquals(x(cover, "Finding 41"), x(cover, "Unconfirmed report"), 0.1f);
            assertTrue(ReportFixture.text(document).contains("Page 2 of 2"));
        }
    }

    @Test
    void interpretationPastEightyLinesIsReplacedByTheNotice() throws IOException {
        // 81 lines exceed the 2 * 40 that fit, so the notice replaces the whole interpretation. 80
        // lines still fit, together with the validation status.
        try (PDDocument document = storeWithInterpretationLines(81, null)) {
            final List<ReportFixture.Run> cover = ReportFixture.runs(document, 0);
            final String text = cover.stream().map(run -> run.text).collect(Collectors.joining("\n"));
            assertTrue(text.contains("The interpretation is too long for the cover page."));
            assertFalse(text.contains("Finding 1"));
        }
        try (PDDocument document = storeWithInterpretationLines(80, new ResponsiblePerson("Dr. Valid", null, null))) {
            final String text = ReportFixture.text(document);
            assertTrue(text.contains("Finding 80"));
            assertTrue(text.contains("Validated by:") && text.contains("Dr. Valid"));
        }
    }
}
