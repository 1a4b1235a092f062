/*
 * Draws a header block with the configured company info lines as small text and, to the right, an
 * image scaled to the block's height. The default logo is read once from the classpath when the
 * class is initialized; a read failure is rethrown as ReportException, so the class cannot be
 * used. A company image set in the config replaces that default logo.
 */
package ch.schiller.reporting.component;

import ch.schiller.reporting.IGraphicsContext;
import ch.schiller.reporting.ReportConfig;
import ch.schiller.reporting.ReportException;
import ch.schiller.reporting.data.ReportData;
import ch.schiller.reporting.helper.EReportAlign;
import ch.schiller.reporting.helper.ReportFontSize;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import javax.imageio.ImageIO;

public final class CompanyHeader extends AbstractReportComponent {

    private static final BufferedImage COMPANY_LOGO;

    static {
        try (final InputStream inputStream = CompanyHeader.class.getClassLoader().getResourceAsStream("ch/schiller/reporting/resource/image/schiller-logo.png")) {
            COMPANY_LOGO = ImageIO.read(inputStream);
        } catch (final IOException ex) {
            throw new ReportException("Error while loading company logo", ex);
        }
    }

    public CompanyHeader(final ReportConfig config) {
        // Fixed position and size of the header block: 100 by 10 at 170, 185.
        super(config, 170, 185, 100, 10);
    }

    @Override
    public void draw(final IGraphicsContext content,
                    final ReportData reportData) throws IOException {

        content.beginText();
        content.setNonstrokingColor(Color.BLACK);
        content.setTextMatrix(getAbsX(), getAbsY());
        content.setLeading(9.6f);
        content.setFont(IGraphicsContext.EFontType.PLAIN, ReportFontSize.FONT_SMALL_SIZE);

        // Text starts 7 units above the component origin, and each further line moves down by the
        // leading of 9.6.
        content.newLineAtOffset(0, 7);
        for (final String line : getConfig().getCompanyInfo()) {

            // Null entries are skipped without leaving a blank line, so the remaining lines close
            // up.
            if (Objects.nonNull(line)) {
                content.showText(line, 100);
                content.newLine();
            }
        }
        content.endText();

        // The image's right edge is aligned to the right edge of the component, and it is scaled
        // to the component height.
        content.drawImageScaleHeight(
                        getConfig().getCompanyImage().orElse(COMPANY_LOGO),
                        getAbsX() + getWidth(),
                        getAbsY() + 0.5f,
                        getHeight(),
                        EReportAlign.RIGHT);
    }

}
