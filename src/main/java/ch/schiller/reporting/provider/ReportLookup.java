package ch.schiller.reporting.provider;

import ch.schiller.ecg.ELeadGroup;
import ch.schiller.ecg.pdms.model.ERecordingType;
import ch.schiller.reporting.IReportFormat;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.ThreadSafe;

/**
 * A singleton class that encapsulates all report format providers.
 */
@ThreadSafe
public final class ReportLookup {

	/** The single instance of this class */
	private static final ReportLookup INSTANCE = new ReportLookup();

	/** Synchronizes access to the report list */
	private final ReentrantReadWriteLock lock;

	/** The internal report list */
	private List<IReportFormat> reports;

	/**
	 * Constructor
	 */
	private ReportLookup() {
		lock = new ReentrantReadWriteLock();
		// Until init is called, the list holds only the formats the plain service loader finds on
		// the class path.
		reports = new ReportProvider().getReports();
	}

	/**
	 * Gets the reference to the default report lookup instance
	 * 
	 * @return The report lookup
	 */
	public static ReportLookup getDefault() {
		return INSTANCE;
	}

	/**
	 * Initializes the report extension. This replaces the report list with all reports found as extensions
	 * in the given folder
	 * 
	 * @param path
	 *            The external report extension path.
	 */
	public void init(Path path) {
		// The folder is scanned while the write lock is held, so readers wait for the whole scan.
		// The list is replaced, not extended: class path formats no longer show unless the folder
		// provides them too. If the scan throws, the previous list stays.
		lock.writeLock().lock();
		try {
			reports = new ReportExtensionProvider(path).getReports();
		} finally {
			lock.writeLock().unlock();
		}
	}

	/**
	 * Filters the report defined in this lookup using the given recording type.
	 * 
	 * @param recordingType
	 *            The recording type
	 * @return A filtered report list. Never {@code null} but may be an empty list
	 */
	@Nonnull
	public List<IReportFormat> getReports(ERecordingType recordingType) {
		lock.readLock().lock();
		try {
			// Results go into a new list so no caller holds the shared list once the read lock is
			// released.
			List<IReportFormat> reportList = new ArrayList<>();
			for(IReportFormat report : reports) {
				if(report.supportsRecordingType(recordingType)) {
					reportList.add(report);
				}
			}
			return reportList;
		} finally {
			lock.readLock().unlock();
		}
	}

	/**
	 * Filters the report defined in this lookup using the given recording type and the available lead group.
	 * 
	 * @param recordingType
	 *            The recording type
	 * @param leadGroup
	 *            The lead group
	 * @return A filtered report list. Never {@code null}
	 */
	public List<IReportFormat> getReports(ERecordingType recordingType, ELeadGroup leadGroup) {
		lock.readLock().lock();
		try {
			List<IReportFormat> reportList = new ArrayList<>();
			for(IReportFormat report : reports) {
				if(report.supportsRecordingType(recordingType) && report.supportsLeadGroup(leadGroup)) {
					reportList.add(report);
				}
			}
			return reportList;
		} finally {
			lock.readLock().unlock();
		}
	}

	/**
	 * Gets the report with the given key
	 * 
	 * @param key
	 *            The report key
	 * @return The report or {@link Optional#empty()} if the report with the given key does not exist
	 */
	public Optional<IReportFormat> getReport(String key) {
		lock.readLock().lock();
		try {
			// With duplicate keys the first format in list order is returned.
			for(IReportFormat report : reports) {
				if(report.getKey().equals(key)) {
					return Optional.of(report);
				}
			}
			return Optional.empty();
		} finally {
			lock.readLock().unlock();
		}
	}
}
