/*
 * Draws the page footer as one text run in a strip 5 high just below the component origin (relY
 * -5). Device information goes at the left edge. The localized print time, optionally preceded by
 * technician text, is centred, and the localized page count is right-aligned. The position
 * advances in two half-width steps, so with width 270 the centre text is anchored at 135 and the
 * page text at 270.
 */
package ch.schiller.reporting.component;

import ch.schiller.commons.I18N;
import ch.schiller.commons.Strings;
import ch.schiller.reporting.IGraphicsContext;
import ch.schiller.reporting.ReportConfig;
import ch.schiller.reporting.data.ReportData;
import ch.schiller.reporting.helper.EReportAlign;
import ch.schiller.reporting.helper.ReportFontSize;

import java.awt.Color;
import java.io.IOException;
import java.time.ZonedDateTime;

/**
 * Default Footer
 * 
 *
 */
public final class DefaultFooter extends AbstractReportComponent {

	private final int pageNumber;
	private final int numberOfPages;
	private final ZonedDateTime printed;

	public DefaultFooter(final ReportConfig config, final int pageNumber, final int numberOfPages,
			final ZonedDateTime printed) {
		super(config, 0f, -5f, 270f, 5f);
		this.pageNumber = pageNumber;
		this.numberOfPages = numberOfPages;
		this.printed = printed;
	}

	@Override
	public void draw(final IGraphicsContext content, final ReportData reportData) throws IOException {

		/**
		 * Device Information
		 */
		content.beginText();
		content.setNonstrokingColor(Color.BLACK);
		content.setTextMatrix(getAbsX(), getAbsY());
		content.setFont(IGraphicsContext.EFontType.PLAIN, ReportFontSize.FONT_SMALL_SIZE);
		// Lifts the baseline 1.5 above the strip's bottom so the small font sits within the 5-high
		// box.
		content.newLineAtOffset(0f, 1.5f);
		content.showText(reportData.getDeviceInformation());

		/**
		 * Printed Date Time Text center
		 */
		content.newLineAtOffset(getWidth() / 2, 0f);

		String printedOn = I18N.translate(DefaultFooter.class, "report.footer.label.text", getLocale(),
				new Object[] { getConfig().formatDateTime(printed) });

		String technicianInformation = reportData.getTechnicianInformation();
		// Blank technician text leaves the label unchanged; otherwise technician text T and label
		// L become "T - L".
		if (Strings.isNotBlank(technicianInformation)) {
			printedOn = String.format("%s - %s", technicianInformation, printedOn);
		}

		content.showText(printedOn, EReportAlign.CENTER);

		/**
		 * Page number, right aligned
		 */
		content.newLineAtOffset(getWidth() / 2, 0f);
		content.showText(I18N.translate(DefaultFooter.class, "report.footer.page.text", getLocale(),
				new Object[] { pageNumber, numberOfPages }), EReportAlign.RIGHT);
		content.endText();
	}

}
