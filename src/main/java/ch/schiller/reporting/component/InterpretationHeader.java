/*
 * Draws the interpretation box at offset 170,150 as one text run with a 9.6 leading, starting 30
 * above the box origin. When report data allows it, the interpretation is passed to
 * prepareTextBlock with maxLines and wrapLength and the resulting lines are shown. A bold status
 * line follows: it says the interpretation is validated, followed by the status text, or that it
 * is unconfirmed. The status line is written in every case, even when the interpretation itself is
 * suppressed.
 */
package ch.schiller.reporting.component;

import ch.schiller.commons.I18N;
import ch.schiller.commons.Strings;
import ch.schiller.reporting.IGraphicsContext;
import ch.schiller.reporting.ReportConfig;
import ch.schiller.reporting.data.ReportData;
import ch.schiller.reporting.helper.ReportFontSize;
import ch.schiller.reporting.helper.WrapOutOfBoundsException;

import java.awt.Color;
import java.io.IOException;
import java.util.Objects;

public final class InterpretationHeader extends AbstractReportComponent {
	
	/**
	 * Defaults used by the short constructor: up to 7 lines, wrapped at 100.
	 */
	public static final int MAX_LINES = 7;
	public static final int WRAP_LENGTH = 100;
	
	private final int maxLines;
	private final int wrapLength; 
	
	public InterpretationHeader(final ReportConfig config) {
		super(config, 170f, 150f, 100f, 70f);
		this.maxLines = MAX_LINES;
		this.wrapLength = WRAP_LENGTH;
	}
	
	public InterpretationHeader(final ReportConfig config, final int maxLines, final int wrapLength) {
		super(config, 170f, 150f, 100f, 70f);
		this.maxLines = maxLines;
		this.wrapLength = wrapLength;
	}

	@Override
	public void draw(final IGraphicsContext content, final ReportData reportData) throws IOException {
		
		final boolean interpretationPrintingAllowed = reportData.isInterpretationPrintingAllowed();
		
		/**
		 * Interpretation (up to maxLines lines)
		 */
		content.beginText();
		content.setNonstrokingColor(Color.BLACK);
		content.setTextMatrix(getAbsX(), getAbsY());
		content.setLeading(9.6f);
		content.setFont(IGraphicsContext.EFontType.PLAIN, ReportFontSize.FONT_SMALL_SIZE);
		content.newLineAtOffset(0f, 30f);
		
		if (interpretationPrintingAllowed) {
			
			try {
				for (final String line : content.prepareTextBlock(reportData.getInterpretation(), maxLines, wrapLength)) {
					// Blank lines still advance by one leading, keeping the gaps in the wrapped
					// text.
					if (Strings.isNotBlank(line)) {
						content.showText(line);
					}
					content.newLine();
				}
			} catch (final WrapOutOfBoundsException ex) {
				// text is too long 
				content.showText(I18N.translate(InterpretationHeader.class, "interpretation.long.text", getConfig().getLocale()));
				content.newLine();
			}
		} 
		
		final String status = reportData.getInterpretationStatus();
		if (Objects.nonNull(status)) {
			
			// Because every interpretation line already ended with a line advance, this leaves one
			// empty row before the status.
			content.newLine();
			content.setFont(IGraphicsContext.EFontType.BOLD, ReportFontSize.FONT_SMALL_SIZE);
			content.showText(I18N.translate(InterpretationHeader.class, "interpretation.validated.text", getConfig().getLocale()));
			content.setFont(IGraphicsContext.EFontType.PLAIN, ReportFontSize.FONT_SMALL_SIZE);
			content.showText("  ");
			content.showText(status);
		} else {
			
			content.newLine();
			content.setFont(IGraphicsContext.EFontType.BOLD, ReportFontSize.FONT_SMALL_SIZE);
			content.showText(I18N.translate(InterpretationHeader.class, "interpretation.unconfirmed.text", getConfig().getLocale()));
		}
		
		content.endText();
		
	}

}
