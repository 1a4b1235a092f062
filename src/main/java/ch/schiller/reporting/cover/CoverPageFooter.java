/*
 * Draws a one-line footer in a 270-wide, 5-high box placed below the component origin (y -5).
 * Device information is shown at the left. A translated printed-on text, holding the formatted
 * print time and prefixed with technician information when that is not blank, is centred on the
 * box's middle.
 */
package ch.schiller.reporting.cover;

import ch.schiller.commons.I18N;
import ch.schiller.commons.Strings;
import ch.schiller.reporting.IGraphicsContext;
import ch.schiller.reporting.ReportConfig;
import ch.schiller.reporting.component.AbstractReportComponent;
import ch.schiller.reporting.data.ReportData;
import ch.schiller.reporting.helper.EReportAlign;
import ch.schiller.reporting.helper.ReportFontSize;

import java.awt.Color;
import java.io.IOException;
import java.time.ZonedDateTime;

public final class CoverPageFooter extends AbstractReportComponent {

    /**
     * Moment the report was printed, formatted through the config for display.
     */
    private final ZonedDateTime printed;

    public CoverPageFooter(ReportConfig config, ZonedDateTime printed) {
        super(config, 0, -5, 270, 5);
        this.printed = printed;
    }

    @Override
    public void draw(IGraphicsContext content, ReportData reportData) throws IOException {
        content.beginText();
        content.setNonstrokingColor(Color.BLACK);
        content.setTextMatrix(getAbsX(), getAbsY());
        content.setFont(IGraphicsContext.EFontType.PLAIN, ReportFontSize.FONT_SMALL_SIZE);

        // Device information:
        content.newLineAtOffset(0, 1.5f);
        // Drawn 1.5 units above the box bottom, inside the 5-unit strip.
        content.showText(reportData.getDeviceInformation());
        // Moves to the horizontal middle of the box, x 135 for the width 270; the next text is
        // centred there.
        content.newLineAtOffset(getWidth() / 2f, 0);
        String printedOn =
                I18N.translate(CoverPageFooter.class, "report.footer.label.text", getLocale(),
                        getConfig().formatDateTime(printed));

        String technicianInfo = reportData.getTechnicianInformation();
        if (Strings.isNotBlank(technicianInfo)) {
            // With technician text T the result reads "T - " followed by the translated printed-on
            // text.
            printedOn = String.format("%s - %s", technicianInfo, printedOn);
        }

        content.showText(printedOn, EReportAlign.CENTER);
        content.endText();
    }
}
