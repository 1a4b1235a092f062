package ch.schiller.reporting.provider;

import ch.schiller.reporting.IReportFormat;

import java.util.List;

/**
 * This functional interface defines methods for report extensions.
 */
@FunctionalInterface
public interface IReportProvider {

	/**
	 * Gets reports defined in this provider.
	 * 
	 * @return A list of reports
	 */
	List<IReportFormat> getReports();
}
