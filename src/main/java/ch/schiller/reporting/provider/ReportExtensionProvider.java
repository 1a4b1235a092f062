/*
 * Supplies report formats found as extensions in a folder, using a ServiceLoaderExtensionProvider
 * that is built once in the constructor. Each getReports call copies every IReportFormat extension
 * into a new list.
 */
package ch.schiller.reporting.provider;

import ch.schiller.commons.extension.IExtensionProvider;
import ch.schiller.commons.extension.ServiceLoaderExtensionProvider;
import ch.schiller.reporting.IReportFormat;
import ch.schiller.reporting.ReportException;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Instances of this class provides report extensions via {@link IExtensionProvider}.
 */
public final class ReportExtensionProvider implements IReportProvider {

	/** The extension provider */
	private final IExtensionProvider extensionProvider;

	/**
	 * Constructor
	 * 
	 * @param extensionFolder
	 *            The report extension folder
	 */
	public ReportExtensionProvider(Path extensionFolder) {
		try {
			this.extensionProvider = new ServiceLoaderExtensionProvider(extensionFolder);
		} catch (IOException e) {
			// The constructor declares no checked exception, so an IOException while opening the
			// folder surfaces as a ReportException and no instance is created.
			throw new ReportException("Report extension failure", e);
		}
	}

	@Override
	public List<IReportFormat> getReports() {
		final List<IReportFormat> reports = new ArrayList<>();
		for(IReportFormat format : extensionProvider.getExtensions(IReportFormat.class)) {
			reports.add(format);
		}
		return reports;
	}
}
