/*
 * Collects every IReportFormat registered with the standard Java ServiceLoader into a new list.
 */
package ch.schiller.reporting.provider;

import ch.schiller.reporting.IReportFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

/**
 * Provides all report formats available via the service loader.
 */
public final class ReportProvider implements IReportProvider {

	@Override
	public List<IReportFormat> getReports() {
		final List<IReportFormat> reports = new ArrayList<>();
		// A new ServiceLoader is created on each call, so formats are instantiated afresh every
		// time.
		for(final IReportFormat format : ServiceLoader.load(IReportFormat.class)) {
			reports.add(format);
		}
		return reports;
	}
}
