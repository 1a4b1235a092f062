package ch.schiller.reporting.data;

import ch.schiller.ecg.pdms.model.ResponsiblePerson;
import ch.schiller.license.model.EOption;
import ch.schiller.reporting.IReportDataModel;
import ch.schiller.reporting.ReportConfig;

import java.util.Set;

/**
 * Specification of the data to be passed to the report (JRSourceModel)<br>
 * This adds a few things to the {@link IReportDataModel} interface such as the report configuration and the options could have been derived otherwise to the data
 */
public final class ReportData extends AbstractReportData {
	/**
	 * Joins model and version in getDeviceInformation.
	 */
	private static final String SPACE_DELIMITER = " ";
	/**
	 * Used to separate the version in getDeviceInformation2 and the technician parts.
	 */
	private static final String COMMA_DELIMITER = ", ";
	
	public ReportData(final IReportDataModel recordingModel, final ReportConfig reportConfig, final Set<EOption> supportedOptions) {
		super(recordingModel, reportConfig, supportedOptions);
	}

	/**
	 * Get a string with basic information about the recording device.
	 * (Model, Version, Serial #).
	 *
	 * @return Device information display string.
	 */
	public String getDeviceInformation() {
		StringBuilder deviceRepr = new StringBuilder();

		appendStringIfNonNull(deviceRepr, SPACE_DELIMITER, getRecording().getDeviceModel());
		appendStringIfNonNull(deviceRepr, SPACE_DELIMITER, getRecording().getDeviceVersion());
		// The bracketed serial always starts with a space, so with no model and no version the
		// result begins with " (".
		appendBracketedString(deviceRepr, getRecording().getDeviceSerialNr());

		return deviceRepr.toString();
	}
	
	/**
	 * Get a string with basic information about the recording device.
	 * (Model, Serial #, Version).
	 *
	 * @return Device information display string.
	 */
	public String getDeviceInformation2() {
		StringBuilder deviceRepr = new StringBuilder();

		appendStringIfNonNull(deviceRepr, SPACE_DELIMITER, getRecording().getDeviceModel());
		appendBracketedString(deviceRepr, getRecording().getDeviceSerialNr());
		// The comma is added whenever anything precedes the version. With only a version present,
		// no comma appears.
		appendStringIfNonNull(deviceRepr, COMMA_DELIMITER, getRecording().getDeviceVersion());

		return deviceRepr.toString();
	}
	
	/**
	 * Get the information about the technician.
	 *
	 * @return Technician's info display string.
	 */
	public String getTechnicianInformation() {
		ResponsiblePerson person = getRecording().getAcquiringTechnician();
		StringBuilder technician = new StringBuilder();

		if (person != null) {
			appendStringIfNonNull(technician, COMMA_DELIMITER, person.getName());
			appendStringIfNonNull(technician, COMMA_DELIMITER, person.getInstitute());
			appendStringIfNonNull(technician, COMMA_DELIMITER, person.getDepartment());
		}

		return technician.toString();
	}

	/**
	 * Appends the content to the buffer if it is not null.
	 *
	 * @param buffer
	 *            Buffer to append to.
	 * @param separator
	 *            Separator for elements in buffer.
	 * @param contentToAppend
	 *            Content to append.
	 */
	private void appendStringIfNonNull(final StringBuilder buffer, final String separator, final String contentToAppend) {
		if (contentToAppend != null) {
			if (buffer.length() > 0) {
				buffer.append(separator);
			}

			buffer.append(contentToAppend);
		}
	}

	/**
	 * Appends the content to the buffer if it is not null, with a space before and
	 * enclosed in brackets.
	 *
	 * @param buffer
	 *            Buffer to append to.
	 * @param contentToAppend
	 *            Content to append.
	 */
	private void appendBracketedString(final StringBuilder buffer, final String contentToAppend) {
		if (contentToAppend != null) {
			buffer.append(" (");
			buffer.append(contentToAppend);
			buffer.append(')');
		}
	}


}
