/*
 * Draws the patient and recording detail block at offset 0,150: two columns of label and value
 * rows in small type with a 9.6 leading, plus, when extended fields are enabled, a two-row pair to
 * the right. Each column's bold labels and plain values are separate text runs that restart at the
 * box origin, so the x offsets 0, 20, 50 and 70 fix the column starts. Fields 03 to 08, 10 and 11
 * fill the first column, 12 to 17 the second, and 18 and 19 the extension.
 */
package ch.schiller.reporting.component;

import ch.schiller.reporting.IGraphicsContext;
import ch.schiller.reporting.ReportConfig;
import ch.schiller.reporting.data.ReportData;
import ch.schiller.reporting.helper.ReportFontSize;

import java.awt.Color;
import java.io.IOException;

/**
 * Patient Recording Information
 * 
 *
 */
public final class PatientRecordingInformation extends AbstractReportComponent {
	
	/**
	 * Controls whether the field18 and field19 pair is drawn; the one-argument constructor turns
	 * it on.
	 */
	private final boolean showExtendedFields;
		
	public PatientRecordingInformation(final ReportConfig config) {
		this(config, true);
	}

	public PatientRecordingInformation(final ReportConfig config, final boolean showExtendedFields) {
		super(config, 0f, 150f, 100f, 30f);
		this.showExtendedFields = showExtendedFields;
	}

	@Override
	public void draw(final IGraphicsContext content, final ReportData reportData) throws IOException {
		
		/**
		 * Patient
		 */
		content.beginText();
		content.setNonstrokingColor(Color.BLACK);
		content.setTextMatrix(getAbsX(), getAbsY());
		content.setLeading(9.6f);
		content.setFont(IGraphicsContext.EFontType.BOLD, ReportFontSize.FONT_SMALL_SIZE);
		content.newLineAtOffset(0f, 30f);
		content.showText(reportData.getField03().getKey(), 20f);
		content.newLine();
		content.showText(reportData.getField04().getKey(), 20f);
		content.newLine();
		content.showText(reportData.getField05().getKey(), 20f);
		content.newLine();
		content.showText(reportData.getField06().getKey(), 20f);
		content.newLine();
		content.showText(reportData.getField07().getKey(), 20f);
		content.newLine();
		content.showText(reportData.getField08().getKey(), 20f);
		content.newLine();
		// A second line advance leaves an empty row, so fields 10 and 11 take rows 8 and 9, the
		// first of them 7 × 9.6 = 67.2 from the top row.
		content.newLine();
		content.showText(reportData.getField10().getKey(), 20f);
		content.newLine();
		content.showText(reportData.getField11().getKey(), 20f);
		content.endText();
		
		
		
		/**
		 * Patient
		 */
		content.beginText();
		content.setNonstrokingColor(Color.BLACK);
		content.setTextMatrix(getAbsX(), getAbsY());
		content.setLeading(9.6f);
		content.setFont(IGraphicsContext.EFontType.PLAIN, ReportFontSize.FONT_SMALL_SIZE);
		content.newLineAtOffset(20f, 30f);
		// Values here get 30, so a value starting at 20 ends at 50, where the second column's
		// labels begin.
		content.showText(reportData.getField03().getValue(), 30f);
		content.newLine();
		content.showText(reportData.getField04().getValue(), 30f);
		content.newLine();
		content.showText(reportData.getField05().getValue(), 30f);
		content.newLine();
		content.showText(reportData.getField06().getValue(), 30f);
		content.newLine();
		content.showText(reportData.getField07().getValue(), 30f);
		content.newLine();
		content.showText(reportData.getField08().getValue(), 30f);
		content.newLine();
		content.newLine();
		// These two rows lie below the second column's six rows, so their values can take 80 and
		// run to the box's 100 edge.
		content.showText(reportData.getField10().getValue(), 80f);
		content.newLine();
		content.showText(reportData.getField11().getValue(), 80f);
		content.endText();
		
		
		
		/**
		 * Second Column
		 */
		content.beginText();
		content.setNonstrokingColor(Color.BLACK);
		content.setTextMatrix(getAbsX(), getAbsY());
		content.setLeading(9.6f);
		content.setFont(IGraphicsContext.EFontType.BOLD, ReportFontSize.FONT_SMALL_SIZE);
		content.newLineAtOffset(50f, 30f);
		content.showText(reportData.getField12().getKey(), 20f);
		content.newLine();
		content.showText(reportData.getField13().getKey(), 20f);
		content.newLine();
		content.showText(reportData.getField14().getKey(), 20f);
		content.newLine();
		content.showText(reportData.getField15().getKey(), 20f);
		content.newLine();
		content.showText(reportData.getField16().getKey(), 20f);
		content.newLine();
		content.showText(reportData.getField17().getKey(), 20f);
		content.endText();
		
		
		content.beginText();
		content.setNonstrokingColor(Color.BLACK);
		content.setTextMatrix(getAbsX(), getAbsY());
		content.setLeading(9.6f);
		content.setFont(IGraphicsContext.EFontType.PLAIN, ReportFontSize.FONT_SMALL_SIZE);
		content.newLineAtOffset(70f, 30f);
		content.showText(reportData.getField12().getValue(), 30f);
		content.newLine();
		content.showText(reportData.getField13().getValue(), 30f);
		content.newLine();
		content.showText(reportData.getField14().getValue(), 30f);
		content.newLine();
		content.showText(reportData.getField15().getValue(), 30f);
		content.newLine();
		content.showText(reportData.getField16().getValue(), 30f);
		content.newLine();
		content.showText(reportData.getField17().getValue(), 30f);
		content.endText();
		
		
		if (this.showExtendedFields) {
		
			/**
			 * Waves
			 */
			content.beginText();
			content.setNonstrokingColor(Color.BLACK);
			content.setTextMatrix(getAbsX(), getAbsY());
			content.setLeading(9.6f);
			content.setFont(IGraphicsContext.EFontType.BOLD, ReportFontSize.FONT_SMALL_SIZE);
			content.newLineAtOffset(105f, 9.5f);
			content.showText(reportData.getField18().getKey(), 20f);
			content.newLine();
			content.showText(reportData.getField19().getKey(), 20f);
			
			/**
			 * Waves Value
			 */
			content.setTextMatrix(getAbsX(), getAbsY());
			content.setFont(IGraphicsContext.EFontType.PLAIN, ReportFontSize.FONT_SMALL_SIZE);
			content.newLineAtOffset(125f, 9.5f);
			content.showText(reportData.getField18().getValue(), 20f);
			content.newLine();
			content.showText(reportData.getField19().getValue(), 20f);
			content.endText();
		
		}
	}
}
