package ch.schiller.reporting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.schiller.ecg.pdms.model.Interpretation;
import ch.schiller.ecg.pdms.model.TextBlockDocument;
import ch.schiller.reporting.data.ReportData;
import ch.schiller.reporting.helper.ControlCharacter;
import ch.schiller.reporting.helper.EReportAlign;
import ch.schiller.reporting.helper.StringWrapper;
import ch.schiller.reporting.helper.TableColumnPosition;
import ch.schiller.reporting.helper.WrapOutOfBoundsException;
import ch.schiller.reporting.resource.ReportResource;

import java.io.IOException;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.jupiter.api.Test;

class PdfBoxGraphicsContextTest {

    private interface Drawing {
        void draw(IGraphicsContext context) throws Exception;
    }

    private static List<ReportFixture.Run> draw(final Drawing drawing) throws Exception {
        try (PDDocument document = new PDDocument()) {
            final PDPage page = new PDPage();
            try (IGraphicsContext context = new PdfBoxGraphicsContext(document, page, new ReportResource(document, true))) {
                drawing.draw(context);
            }
            document.addPage(page);
            return ReportFixture.runs(document, 0);
        }
    }

    private static Drawing lines(final String... texts) {
        return context -> {
            context.beginText();
            context.setFont(IGraphicsContext.EFontType.PLAIN, 10);
            context.setLeading(20);
            context.newLineAtOffset(100, 200);
            for (final String text : texts) {
                context.showText(text);
                context.newLine();
            }
            context.endText();
        };
    }

    @Test
    void controlCharactersAreMarkedAndTabsBecomeSpaces() throws Exception {
        assertEquals("a b#c", ControlCharacter.escape("a\tb\u0001c", "#"));
        final List<ReportFixture.Run> runs = draw(lines("Heart rate", "a\u0007b"));
        assertEquals("Heart rate", runs.get(0).text);
        assertEquals(3, runs.get(1).text.length());
        assertFalse(runs.get(1).text.contains("\u0007"));
    }

    @Test
    void charactersTheFontLacksAreDrawnAsThePlaceholder() throws Exception {
        final String drawn = draw(lines("A\u4E2D")).get(0).text;
        assertEquals(2, drawn.length());
        assertTrue(drawn.charAt(1) == '\uE990' || drawn.charAt(1) == '\uFFFD', drawn);
    }

    @Test
    void showTextShrinksToTheWidthWithSuffix() throws Exception {
        final List<ReportFixture.Run> runs = draw(context -> {
            context.beginText();
            context.setFont(IGraphicsContext.EFontType.PLAIN, 10);
            context.newLineAtOffset(20, 200);
            context.showText("Patient name that is far too long", 20);
            context.endText();
        });
        assertTrue(runs.get(0).text.endsWith("..."), runs.get(0).text);
        assertTrue(runs.get(0).width <= 20 / 25.4f * 72 + 0.5f);
        assertThrows(IllegalStateException.class, () -> draw(context -> context.showText("no font")));
    }

    @Test
    void alignmentPlacesTextLeftOfCentredOnOrRightOfThePoint() throws Exception {
        final List<ReportFixture.Run> runs = draw(context -> {
            context.beginText();
            context.setFont(IGraphicsContext.EFontType.BOLD, 10);
            context.setLeading(20);
            context.newLineAtOffset(100, 200);
            context.showText("Left", EReportAlign.LEFT);
            context.newLine();
            context.showText("Centre", EReportAlign.CENTER);
            context.newLine();
            context.showText("Right", EReportAlign.RIGHT);
            context.newLine();
            context.showText("Left again");
            context.endText();
        });
        final float point = 100 / 25.4f * 72;
        assertEquals(point, runs.get(0).x, 0.1f);
        assertEquals(point, runs.get(1).x + runs.get(1).width / 2, 1f);
        assertEquals(point, runs.get(2).x + runs.get(2).width, 0.1f);
        assertEquals(point, runs.get(3).x, 0.1f);
    }

    @Test
    void tableColumnPositionMovesToColumnsAndBack() throws Exception {
        final List<ReportFixture.Run> runs = draw(context -> {
            context.beginText();
            context.setFont(IGraphicsContext.EFontType.PLAIN, 10);
            context.newLineAtOffset(10, 200);
            final TableColumnPosition columns = new TableColumnPosition(context);
            context.showText("A");
            columns.incrementPosition(30);
            context.showText("B");
            columns.reset();
            context.newLineAtOffset(0, -10);
            context.showText("C");
            context.endText();
        });
        assertEquals(30 / 25.4f * 72, runs.get(1).x - runs.get(0).x, 0.1f);
        assertEquals(runs.get(0).x, runs.get(2).x, 0.1f);
    }

    @Test
    void textBlocksWrapAtWordsAndLineBreaksWithinMaxLines() throws Exception {
        draw(context -> {
            assertThrows(IllegalStateException.class, () -> context.prepareTextBlock("text", 1, 10));
            context.setFont(IGraphicsContext.EFontType.PLAIN, 8);
            final String text = "Sinus rhythm\nLeft axis deviation with a long explanation";
            final List<String> lines = context.prepareTextBlock(text, 4, 40);
            assertEquals("Sinus rhythm", lines.get(0));
            assertTrue(lines.size() > 2, lines.toString());
            assertEquals(text.replace("\n", " "), String.join("", lines).replace("rhythmLeft", "rhythm Left").trim());
            assertEquals(List.of(), context.prepareTextBlock(" ", 0, 40));
            assertThrows(WrapOutOfBoundsException.class, () -> context.prepareTextBlock(text, 2, 40));
        });
        assertEquals(List.of("one two", "three", "four"), StringWrapper.splitAndWrapLongLines("one two three\nfour", 7));
        assertEquals(List.of("abcd", "ef"), StringWrapper.splitAndWrapLongLines("abcdef", 4));
    }

    @Test
    void interpretationFitsUnlessItCannotBeWrappedWhilePrintingIsAllowed() throws Exception {
        final ReportFixture.Model model = new ReportFixture.Model();
        final ReportConfig config = ReportFixture.config();
        final ReportData data = ReportFixture.data(model, config);
        final ReportFixture.Format format = new ReportFixture.Format("FIT");
        model.recording.setLatestInterpretation(new Interpretation(new TextBlockDocument("Normal ECG\nSinus rhythm")));
        draw(context -> {
            assertTrue(format.fits(context, data, 2, 100));
            assertFalse(format.fits(context, data, 1, 100));
            config.setPrintInterpretationOnlyIfValidated(true);
            assertTrue(format.fits(context, data, 1, 100));
        });
    }
}
