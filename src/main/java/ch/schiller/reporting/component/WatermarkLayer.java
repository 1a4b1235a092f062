package ch.schiller.reporting.component;

import ch.schiller.commons.I18N;
import ch.schiller.ecg.pdms.model.ERecordingState;
import ch.schiller.reporting.IGraphicsContext;
import ch.schiller.reporting.ReportConfig;
import ch.schiller.reporting.data.ReportData;
import ch.schiller.reporting.helper.EReportAlign;

import java.awt.Color;
import java.io.IOException;

/**
 * If recording is a simulation, then draw a simulation watermark on report.
 * If recording has been marked as rejected, then draw a rejected watermark on report.
 * If this is a trial version, then draw a trial version watermark on report.
 * 
 *
 */
public final class WatermarkLayer extends AbstractReportComponent {
	
	/**
	 * Watermarks are opaque light red and drawn over whatever was drawn before.
	 */
	private static final Color WATERMARK_COLOR = new Color(255, 77, 77);
	private static final int WATERMARK_FONT = 48;

	public WatermarkLayer(final ReportConfig config) {
		super(config, 0f, 0f, 270f, 150f);
	}
	
	public WatermarkLayer(final ReportConfig config, final float width, final float height) {
		super(config, 0f, 0f, width, height);
	}
	
	@Override
	public void draw(final IGraphicsContext content, final ReportData reportData) throws IOException {
		

		/**
		 * Watermark
		 */
		content.beginText();
		content.setNonstrokingColor(WATERMARK_COLOR);
		content.setTextMatrix(getAbsX(), getAbsY());
		// The leading is 1.2 times the 48-point watermark font.
		content.setLeading(WATERMARK_FONT * 1.2f);
		content.setFont(IGraphicsContext.EFontType.BOLD, WATERMARK_FONT);
		// The first watermark is centred in the box. Each one that applies moves the next one line
		// lower, so several watermarks stack downward from the centre.
		content.newLineAtOffset(getWidth() / 2, getHeight() / 2);
		if (reportData.isSimulationMode()) {
			content.showText(I18N.translate(WatermarkLayer.class, "report.watermark.simulation.text", getLocale()), EReportAlign.CENTER);
			content.newLine();
		}
		// This requires getRecordingData().getRecording() to be non-null.
		if (reportData.getRecordingData().getRecording().getRecordingState() == ERecordingState.Rejected) {
			content.showText(I18N.translate(WatermarkLayer.class, "report.watermark.rejeced.text", getLocale()), EReportAlign.CENTER);
			content.newLine();
		}
		if (getConfig().isTrialVersion()) {
			content.showText(I18N.translate(WatermarkLayer.class, "report.watermark.trialversion.text", getLocale()), EReportAlign.CENTER);
			content.newLine();
		}
		content.endText();
	}
}
