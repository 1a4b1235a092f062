/*
 * Defines a printer test report under a fixed key that accepts any recording type, lead group and
 * report data, and never asks for a cover page. attach adds two landscape pages to the report
 * context: the overcurrent triangle beside the comb pixel test, then the sinus amplitudes beside
 * the paper feed speed rows.
 */
package ch.schiller.reporting.test;

import ch.schiller.ecg.ELeadGroup;
import ch.schiller.ecg.pdms.model.ERecordingType;
import ch.schiller.reporting.AbstractReportFormat;
import ch.schiller.reporting.EOrientation;
import ch.schiller.reporting.IGraphicsContext;
import ch.schiller.reporting.IReportContext;
import ch.schiller.reporting.ReportPage;
import ch.schiller.reporting.component.AbstractReportComponent;
import ch.schiller.reporting.data.ReportData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * This report can be used to test the printer.
 */
public final class Report_PrinterTest extends AbstractReportFormat {

	public static final String KEY = "FullFormatPrinterTest";

	/**
	 * Constructor
	 */
	public Report_PrinterTest() {
		super(KEY);
	}

	@Override
	public String getDisplayName(Locale l) {
		return "Printer Test Report";
	}

	@Override
	public boolean supportsRecordingType(ERecordingType recordingType) {
		return true;
	}

	@Override
	public boolean supportsLeadGroup(ELeadGroup leadGroup) {
		return true;
	}

	@Override
	public boolean supportsReportData(ReportData reportData) {
		return true;
	}

	@Override
	public void attach(IReportContext reportContext, ReportData reportData) {
		// Arguments are relative x, relative y, width and height; the comb test starts at x 125,
		// leaving a 25-unit gap after the 100-wide overcurrent fragment.
		List<AbstractReportComponent> page1List = new ArrayList<>();
		page1List.add(new OvercurrentFragment(reportData.getReportConfig(), 0, 0, 100, 190));
		page1List.add(new CombPixelTestFragment(reportData.getReportConfig(), 125, 0, 100, 210));
		reportContext.addPage(new ReportPage(EOrientation.LANDSCAPE, page1List));

		List<AbstractReportComponent> page2List = new ArrayList<>();
		// The gap here is 5: the sinus fragment spans x 0 to 135 and the speed fragment starts at
		// 140.
		page2List.add(new SinusWaveFragment(reportData.getReportConfig(), 0, 0, 135, 200));
		page2List.add(new SpeedTestFragment(reportData.getReportConfig(), 140, 0, 140, 200));
		reportContext.addPage(new ReportPage(EOrientation.LANDSCAPE, page2List));
	}

	@Override
	public boolean needsCoverPage(IGraphicsContext gfxContext, ReportData reportData) {
		return false;
	}
}
