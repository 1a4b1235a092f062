/*
 * Draws the translated cover page title in bold extra-large font, within a 60 by 30 box at (105,
 * 150).
 */
package ch.schiller.reporting.cover;

import ch.schiller.commons.I18N;
import ch.schiller.reporting.IGraphicsContext;
import ch.schiller.reporting.ReportConfig;
import ch.schiller.reporting.component.AbstractReportComponent;
import ch.schiller.reporting.data.ReportData;
import ch.schiller.reporting.helper.ReportFontSize;

import java.awt.Color;
import java.io.IOException;

public final class CoverPageHeader extends AbstractReportComponent {

    /**
     * Leading only affects line breaks, and this component draws a single line.
     */
    private static final float LEADING = 9.6f;

    private static final float POS_X = 105;
    private static final float POS_Y = 150;
    private static final float WIDTH = 60;
    private static final float HEIGHT = 30;


    public CoverPageHeader(ReportConfig config) {
        super(config, POS_X, POS_Y, WIDTH, HEIGHT);
    }

    @Override
    public void draw(IGraphicsContext content, ReportData reportData) throws IOException {
        content.beginText();
        content.setNonstrokingColor(Color.BLACK);
        content.setTextMatrix(getAbsX(), getAbsY());
        content.setLeading(LEADING);

        content.setFont(IGraphicsContext.EFontType.BOLD, ReportFontSize.FONT_XLARGE_SIZE);
        // The title baseline sits at the top edge of the box.
        content.newLineAtOffset(0, HEIGHT);
        // Title key is resolved against this class and the config locale.
        content.showText(I18N.translate(CoverPageHeader.class, "coverpage.title.text", getConfig().getLocale()));
        content.endText();
    }

}
