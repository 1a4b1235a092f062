/*
 * Draws the recording block of the header at offset 105,185. The recording start time appears in
 * bold large type. Below it comes the name of the lead configuration, or of the recording type
 * when the lead configuration is UNDEFINED or BasicDefi. The recording type's symbol is drawn in
 * its own colour just left of the block. Title and symbol are separate text runs, each positioned
 * from the box origin.
 */
package ch.schiller.reporting.component;

import ch.schiller.commons.EnumTranslator;
import ch.schiller.ecg.ELeadConfiguration;
import ch.schiller.reporting.IGraphicsContext;
import ch.schiller.reporting.ReportConfig;
import ch.schiller.reporting.data.ReportData;
import ch.schiller.reporting.helper.ReportFontSize;

import java.awt.Color;
import java.io.IOException;

/**
 * Recording Header
 * 
 *
 */
public final class RecordingHeader extends AbstractReportComponent {
	
	public RecordingHeader(final ReportConfig config) {
		super(config, 105f, 185f, 60f, 10f);
	}

	@Override
	public void draw(final IGraphicsContext content, final ReportData reportData) throws IOException {
		
		drawTitle(content, reportData);
		drawRecordingSymbol(content, reportData);
	}
	
	private void drawTitle(final IGraphicsContext content, final ReportData reportData) throws IOException {
		
		/**
		 * Date
		 */
		content.beginText();
		content.setNonstrokingColor(Color.BLACK);
		content.setTextMatrix(getAbsX(), getAbsY());
		content.setLeading(12f);
		content.setFont(IGraphicsContext.EFontType.BOLD, ReportFontSize.FONT_LARGE_SIZE);
		content.newLineAtOffset(0f, 6f);
		content.showText(getConfig().formatDateTime(reportData.getRecording().getStartTime()));
		content.newLine();
		if ((reportData.getLeadConfiguration() != ELeadConfiguration.UNDEFINED) 
				&& (reportData.getLeadConfiguration() != ELeadConfiguration.BasicDefi)) {
			content.showText(EnumTranslator.translate(reportData.getLeadConfiguration(), getLocale()));
		} else {
			content.showText(EnumTranslator.translate(reportData.getRecording().getRecordingType(), getLocale()));
		}
		content.endText();
	}

	
	private void drawRecordingSymbol(final IGraphicsContext content, final ReportData reportData) throws IOException {
		
		/**
		 * Symbol
		 */
		content.beginText();
		// The colour integer goes through the single-int Color constructor, which takes the low 24
		// bits as RGB and makes the colour opaque.
		content.setNonstrokingColor(new Color(reportData.getRecording().getRecordingType().getColor()));
		content.setTextMatrix(getAbsX(), getAbsY());
		content.setLeading(12f);
		content.setFont(IGraphicsContext.EFontType.PLAIN, ReportFontSize.FONT_LARGE_SIZE);
		// An x offset of -5 places the symbol at 100, in the gap between the 100-wide patient
		// header and this block at 105.
		content.newLineAtOffset(-5f, 6f);
		content.showText(Character.toString(reportData.getRecording().getRecordingType().getSymbol()));
		content.endText();
	}
}
