/*
 * Draws the interpretation area of the cover page, framed by top, bottom and centre lines except
 * on thermal printouts. It writes a bold title, then the interpretation wrapped by the graphics
 * context into at most 80 lines of 135 characters, split into two columns of up to 40 lines. A
 * validation line follows the last line of the second column, or of the first when the second is
 * empty. If wrapping throws WrapOutOfBoundsException, a translated too-long message with the
 * validation line is drawn instead of the text.
 */
package ch.schiller.reporting.cover;

import ch.schiller.commons.I18N;
import ch.schiller.commons.Strings;
import ch.schiller.reporting.IGraphicsContext;
import ch.schiller.reporting.ReportConfig;
import ch.schiller.reporting.component.AbstractReportComponent;
import ch.schiller.reporting.data.ReportData;
import ch.schiller.reporting.helper.ReportFontSize;
import ch.schiller.reporting.helper.WrapOutOfBoundsException;

import java.awt.Color;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

public final class InterpretationBody extends AbstractReportComponent {

    private static final float POS_X = 0;
    private static final float POS_Y = 0;
    private static final float WIDTH = 270;
    private static final float HEIGHT = 150;

    // how many max. chars per line
    private static final int INTERPRETATION_WRAP_LENGTH = 135;
    // how many lines per column
    private static final int INTERPRETATION_MAX_LINES_PER_COLUMN = 40;

    public InterpretationBody(ReportConfig config) {
        super(config, POS_X, POS_Y, WIDTH, HEIGHT);
    }

    @Override
    public void draw(IGraphicsContext context, ReportData reportData) throws IOException {

        // Thermal printouts get no frame or separator lines.
        if (!getConfig().isThermalPrintout()) {
            // Top and bottom lines:
            context.setLineWidth(0.5f);
            context.setStrokingColor(Color.BLACK);
            context.setLineCapStyle(0);
            context.setLineJoinStyle(0);
            context.moveTo(getAbsX(), getAbsY() + getHeight());
            context.lineTo(getAbsX() + getWidth(), getAbsY() + getHeight());

            context.moveTo(getAbsX(), getAbsY());
            context.lineTo(getAbsX() + getWidth(), getAbsY());

            // Vertical line in the middle:
            context.moveTo(getAbsX() + getWidth() / 2f, getAbsY() + getHeight() - 8);
            context.lineTo(getAbsX() + getWidth() / 2f, getAbsY() + 5);

            context.stroke();
        }

        // Title:
        context.beginText();
        context.setNonstrokingColor(Color.BLACK);
        context.setTextMatrix(getAbsX(), getAbsY());
        context.setLeading(9.6f);
        context.setFont(IGraphicsContext.EFontType.BOLD, ReportFontSize.FONT_SMALL_SIZE);
        // Title baseline sits 145 above the box bottom, 5 below its top.
        context.newLineAtOffset(0, 145);
        context.showText(I18N.translate(InterpretationBody.class, "coverpage.interpretation.title.text", getConfig().getLocale()));
        context.endText();

        try {
            // Wrap the text:
            final List<String> interpretationLines = context.prepareTextBlock(reportData.getInterpretation(), INTERPRETATION_MAX_LINES_PER_COLUMN * 2, INTERPRETATION_WRAP_LENGTH);

            // Split into columns:
            final List<String> column1Lines = interpretationLines.subList(0, Math.min(INTERPRETATION_MAX_LINES_PER_COLUMN, interpretationLines.size()));
            final List<String> column2Lines = interpretationLines.subList(column1Lines.size(), column1Lines.size() + Math.max(0, Math.min(INTERPRETATION_MAX_LINES_PER_COLUMN, interpretationLines.size() - INTERPRETATION_MAX_LINES_PER_COLUMN)));

            // Draw columns:
            String interpretationStatus = reportData.getInterpretationStatus();
            // Exactly one call draws the validation line. Column 2 is still called when empty, but
            // then it draws nothing.
            drawTextColumn(context, column1Lines, 0, column2Lines.isEmpty(), interpretationStatus);
            drawTextColumn(context, column2Lines, 140, !column2Lines.isEmpty(), interpretationStatus);

        } catch (WrapOutOfBoundsException ex) {
            drawTextToLong(context, reportData.getInterpretationStatus());
        }
    }

    private void drawTextColumn(IGraphicsContext context, List<String> textLines, int posx, boolean drawValidation, String interpretationStatus) throws IOException {


        context.beginText();
        context.setNonstrokingColor(Color.BLACK);
        context.setTextMatrix(getAbsX(), getAbsY());
        context.setLeading(9.6f);
        context.setFont(IGraphicsContext.EFontType.PLAIN, ReportFontSize.FONT_SMALL_SIZE);
        // Columns start 4 units below the title baseline, the second offset 140 to the right of
        // the separator.
        context.newLineAtOffset(posx, 141);

        for (int lineNr = 0; lineNr < textLines.size(); lineNr++) {
            // Blank lines still advance one line, which keeps the vertical spacing of the wrapped
            // block.
            if (textLines.size() > lineNr && Strings.isNotBlank(textLines.get(lineNr))) {
                context.showText(textLines.get(lineNr));
                context.newLine();
            } else {
                context.newLine();
            }
        }

        // Drawn inside the same text block, so it continues directly below the column's last line.
        if (drawValidation) {
            drawValidationLine(context, interpretationStatus);
        }

        context.endText();

    }

    private void drawValidationLine(IGraphicsContext context, String interpretationStatus) throws IOException {

        // Who has validated the interpretation?
        if (Objects.nonNull(interpretationStatus)) {
            // Leaves one empty line between the text and the validation note.
            context.newLine();
            context.setFont(IGraphicsContext.EFontType.BOLD, ReportFontSize.FONT_SMALL_SIZE);
            context.showText(I18N.translate(InterpretationBody.class, "interpretation.validated.text", getConfig().getLocale()));
            context.setFont(IGraphicsContext.EFontType.PLAIN, ReportFontSize.FONT_SMALL_SIZE);
            context.showText("  ");
            context.showText(interpretationStatus);

        } else {
            context.newLine();
            context.setFont(IGraphicsContext.EFontType.BOLD, ReportFontSize.FONT_SMALL_SIZE);
            context.showText(I18N.translate(InterpretationBody.class, "interpretation.unconfirmed.text", getConfig().getLocale()));
        }
    }

    /**
     * Replaces the entire interpretation with one translated message at the same start position as
     * column 1, keeping the validation line.
     */
    private void drawTextToLong(IGraphicsContext context, String interpretationStatus) throws IOException {
        context.beginText();
        context.setNonstrokingColor(Color.BLACK);
        context.setTextMatrix(getAbsX(), getAbsY());
        context.setLeading(9.6f);
        context.setFont(IGraphicsContext.EFontType.PLAIN, ReportFontSize.FONT_SMALL_SIZE);
        context.newLineAtOffset(0, 141);

        // Replace text if too long:
        context.showText(I18N.translate(InterpretationBody.class, "coverpage.interpretation.long.text", getConfig().getLocale()));
        context.newLine();
        drawValidationLine(context, interpretationStatus);
        context.endText();

    }


}
