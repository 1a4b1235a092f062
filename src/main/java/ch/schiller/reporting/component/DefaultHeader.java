/*
 * Draws the page header by delegating to patient, recording and company sub-headers, created once
 * from the same config and reused on every draw. Unless the config marks a thermal printout, a
 * 0.5-wide black rule then runs along the header's lower edge across its full 270 width.
 */
package ch.schiller.reporting.component;

import ch.schiller.reporting.IGraphicsContext;
import ch.schiller.reporting.ReportConfig;
import ch.schiller.reporting.data.ReportData;

import java.awt.Color;
import java.io.IOException;

/**
 * Default Header
 * 
 *
 */
public final class DefaultHeader extends AbstractReportComponent {

	private final PatientHeader patientHeader;
	private final RecordingHeader recordingHeader;
	private final CompanyHeader companyHeader;

	public DefaultHeader(final ReportConfig config) {
		super(config, 0f, 184f, 270f, 10f);

		patientHeader = new PatientHeader(config);
		recordingHeader = new RecordingHeader(config);
		companyHeader = new CompanyHeader(config);

	}

	@Override
	public void draw(final IGraphicsContext content, final ReportData reportData) throws IOException {

		patientHeader.draw(content, reportData);
		recordingHeader.draw(content, reportData);
		companyHeader.draw(content, reportData);

		if (!getConfig().isThermalPrintout()) {
			drawBottomLine(content);
		}
	}

	private void drawBottomLine(final IGraphicsContext content) throws IOException {

		content.setLineWidth(.5f);
		content.setStrokingColor(Color.BLACK);
		content.setLineCapStyle(0);
		content.setLineJoinStyle(0);
		// The rule lies on the header origin at y 184, one unit below the 185 used by the patient
		// and recording headers.
		content.moveTo(getAbsX(), getAbsY());
		content.lineTo(getAbsX() + getWidth(), getAbsY());
		content.stroke();
	}
}
