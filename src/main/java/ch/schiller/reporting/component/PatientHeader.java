/*
 * Draws the two-row patient block at the top left (offset 0,185, 100 wide): the labels of field01
 * and field02 in plain large type, and their values in bold large type beside them. Labels and
 * values are separate text runs, each reset to the box origin, so the value column starts at a
 * fixed 20 offset whatever the label length.
 */
package ch.schiller.reporting.component;

import ch.schiller.reporting.IGraphicsContext;
import ch.schiller.reporting.ReportConfig;
import ch.schiller.reporting.data.ReportData;
import ch.schiller.reporting.helper.ReportFontSize;

import java.awt.Color;
import java.io.IOException;

/**
 * Patient Header
 * 
 *
 */
public final class PatientHeader extends AbstractReportComponent {
	
	public PatientHeader(final ReportConfig config) {
		super(config, 0f, 185f, 100f, 10f);
	}

	@Override
	public void draw(final IGraphicsContext content, final ReportData reportData) throws IOException {
		
		/**
		 * Patient
		 */
		content.beginText();
		content.setNonstrokingColor(Color.BLACK);
		content.setTextMatrix(getAbsX(), getAbsY());
		content.setLeading(12f);
		content.setFont(IGraphicsContext.EFontType.PLAIN, ReportFontSize.FONT_LARGE_SIZE);
		content.newLineAtOffset(0f, 6f);
		content.showText(reportData.getField01().getKey(), 20f);
		content.newLine();
		content.showText(reportData.getField02().getKey(), 20f);
		content.endText();
		
		/**
		 * Patient
		 */
		content.beginText();
		content.setNonstrokingColor(Color.BLACK);
		content.setTextMatrix(getAbsX(), getAbsY());
		content.setLeading(12f);
		content.setFont(IGraphicsContext.EFontType.BOLD, ReportFontSize.FONT_LARGE_SIZE);
		content.newLineAtOffset(20f, 6f);
		// Values get 80, so 20 + 80 fills the 100-wide box.
		content.showText(reportData.getField01().getValue(), 80f);
		content.newLine();
		content.showText(reportData.getField02().getValue(), 80f);
		content.endText();
	}
}
