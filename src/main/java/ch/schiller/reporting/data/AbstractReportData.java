/*
 * Wraps a recording data model together with a report configuration and a set of licensed options,
 * and exposes them to a report as one data object. The constructor resolves eighteen configurable
 * header fields into label/value pairs once. It does this by mapping each configured text id to a
 * translated label and a value read null-safely from the recording, its visit or its patient. The
 * other accessors delegate to the wrapped model, or derive interpretation text and validation
 * status from the recording's latest interpretation.
 */
package ch.schiller.reporting.data;

import ch.schiller.commons.EnumTranslator;
import ch.schiller.commons.I18N;
import ch.schiller.commons.Pair;
import ch.schiller.commons.Strings;
import ch.schiller.ecg.ELeadConfiguration;
import ch.schiller.ecg.pdms.model.Interpretation;
import ch.schiller.ecg.pdms.model.Medication;
import ch.schiller.ecg.pdms.model.Patient;
import ch.schiller.ecg.pdms.model.Recording;
import ch.schiller.ecg.pdms.model.ResponsiblePerson;
import ch.schiller.ecg.pdms.model.TextBlockDocument;
import ch.schiller.ecg.pdms.model.Visit;
import ch.schiller.license.model.EOption;
import ch.schiller.reporting.IReportDataModel;
import ch.schiller.reporting.ReportConfig;
import ch.schiller.reporting.generic.EReportLongText;
import ch.schiller.reporting.generic.IGenericReportText;
import ch.schiller.reporting.helper.InterpretationTranslator;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;

import javax.annotation.Nullable;

/**
 * Abstraction class for the data to be passed to the report (JRSourceModel)<br>
 * This adds a few things to the {@link IReportDataModel} interface such as the report configuration and the options could have been derived otherwise to the data
 */
public abstract class AbstractReportData implements IReportDataModel {
	/**
	 * Placeholder used both as label and value for an unrecognised text id, and as the label of a
	 * generic field whose label is not configured.
	 */
	private static final String UNDEFINED = "UNDEFINED";

	/**
	 * Source of the recording and lead configuration; getRecording() delegates here, so the
	 * constructor must assign it before any field is resolved.
	 */
	private final IReportDataModel recordingModel;
	private final ReportConfig reportConfig;
	/**
	 * Options checked by containsOptions; the set is held as passed in.
	 */
	private final Set<EOption> supportedOptions;
	/**
	 * Each field pair holds the translated label first and the display value second; the value may
	 * be null when the recording lacks the data.
	 */
	private final Pair<String, String> field01;
	private final Pair<String, String> field02;
	private final Pair<String, String> field03;
	private final Pair<String, String> field04;
	private final Pair<String, String> field05;
	private final Pair<String, String> field06;
	private final Pair<String, String> field07;
	private final Pair<String, String> field08;
	private final Pair<String, String> field10;
	private final Pair<String, String> field11;
	private final Pair<String, String> field12;
	private final Pair<String, String> field13;
	private final Pair<String, String> field14;
	private final Pair<String, String> field15;
	private final Pair<String, String> field16;
	private final Pair<String, String> field17;
	private final Pair<String, String> field18;
	private final Pair<String, String> field19;

	/**
	 * Assignment order matters: recordingModel and reportConfig must be set before the getValue
	 * calls, because getValue reads the locale and units from reportConfig and the recording
	 * through recordingModel.
	 */
	public AbstractReportData(final IReportDataModel recordingModel, final ReportConfig reportConfig, final Set<EOption> supportedOptions) {
		this.recordingModel = recordingModel;
		this.reportConfig = reportConfig;
		this.supportedOptions = supportedOptions;
		// Each field is resolved once here, so later changes to the recording are not reflected in
		// the stored pairs.
		this.field01 = getValue(reportConfig.getGenericReportConfig().getField01(), getRecording());
		this.field02 = getValue(reportConfig.getGenericReportConfig().getField02(), getRecording());
		this.field03 = getValue(reportConfig.getGenericReportConfig().getField03(), getRecording());
		this.field04 = getValue(reportConfig.getGenericReportConfig().getField04(), getRecording());
		this.field05 = getValue(reportConfig.getGenericReportConfig().getField05(), getRecording());
		this.field06 = getValue(reportConfig.getGenericReportConfig().getField06(), getRecording());
		this.field07 = getValue(reportConfig.getGenericReportConfig().getField07(), getRecording());
		this.field08 = getValue(reportConfig.getGenericReportConfig().getField08(), getRecording());
		this.field10 = getValue(reportConfig.getGenericReportConfig().getField10(), getRecording());
		this.field11 = getValue(reportConfig.getGenericReportConfig().getField11(), getRecording());
		this.field12 = getValue(reportConfig.getGenericReportConfig().getField12(), getRecording());
		this.field13 = getValue(reportConfig.getGenericReportConfig().getField13(), getRecording());
		this.field14 = getValue(reportConfig.getGenericReportConfig().getField14(), getRecording());
		this.field15 = getValue(reportConfig.getGenericReportConfig().getField15(), getRecording());
		this.field16 = getValue(reportConfig.getGenericReportConfig().getField16(), getRecording());
		this.field17 = getValue(reportConfig.getGenericReportConfig().getField17(), getRecording());
		this.field18 = getValue(reportConfig.getGenericReportConfig().getField18(), getRecording());
		this.field19 = getValue(reportConfig.getGenericReportConfig().getField19(), getRecording());
	}

	/**
	 * Returns the wrapped model itself, whereas getRecording returns only the recording taken from
	 * it.
	 */
	public final IReportDataModel getRecordingData() {
		return recordingModel;
	}

	@Override
	public final Recording getRecording() {
		return recordingModel.getRecording();
	}

	public final ReportConfig getReportConfig() {
		return reportConfig;
	}

	/**
	 * Plain membership test on the option set given to the constructor.
	 */
	public boolean containsOptions(final EOption option) {
		return supportedOptions.contains(option);
	}

	public final Pair<String, String> getField01() {
		return field01;
	}

	public final Pair<String, String> getField02() {
		return field02;
	}

	public final Pair<String, String> getField03() {
		return field03;
	}

	public final Pair<String, String> getField04() {
		return field04;
	}

	public final Pair<String, String> getField05() {
		return field05;
	}

	public final Pair<String, String> getField06() {
		return field06;
	}

	public final Pair<String, String> getField07() {
		return field07;
	}

	public final Pair<String, String> getField08() {
		return field08;
	}

	public final Pair<String, String> getField10() {
		return field10;
	}

	public final Pair<String, String> getField11() {
		return field11;
	}

	public final Pair<String, String> getField12() {
		return field12;
	}

	public final Pair<String, String> getField13() {
		return field13;
	}

	public final Pair<String, String> getField14() {
		return field14;
	}

	public final Pair<String, String> getField15() {
		return field15;
	}

	public final Pair<String, String> getField16() {
		return field16;
	}

	public final Pair<String, String> getField17() {
		return field17;
	}

	public Pair<String, String> getField18() {
		return field18;
	}

	public Pair<String, String> getField19() {
		return field19;
	}

	@Override
	public ELeadConfiguration getLeadConfiguration() {
		return recordingModel.getLeadConfiguration();
	}

	@Override
	public final boolean isSimulationMode() {
		return recordingModel.isSimulationMode();
	}

	/**
	 * True when the configuration does not demand validation. Otherwise it is true only if a
	 * latest interpretation exists and its validated flag is non-zero; with no interpretation and
	 * validation required the result is false.
	 */
	public final boolean isInterpretationPrintingAllowed() {
		final Interpretation latestInterpretation = getRecording().getLatestInterpretation();
		return (!reportConfig.isPrintInterpretationOnlyIfValidated() || (Objects.nonNull(latestInterpretation) && latestInterpretation.getValidated() != 0));
	}

	/**
	 * Returns the latest interpretation translated into the report locale, or null when the
	 * recording has none.
	 */
	public final String getInterpretation() {
		final Interpretation latestInterpretation = getRecording().getLatestInterpretation();
		if (Objects.nonNull(latestInterpretation)) {
			return InterpretationTranslator.translate(latestInterpretation, reportConfig.getLocale());
		}
		return null;
	}

	/**
	 * Builds "name - formatted date/time" for a validated latest interpretation, and returns null
	 * when there is no interpretation or it is not validated.
	 */
	public final String getInterpretationStatus() {
		final Interpretation latestInterpretation = getRecording().getLatestInterpretation();
		if (Objects.nonNull(latestInterpretation) && latestInterpretation.getValidated() != 0) {
			// A validator without a name is shown as "Unknown", e.g. "Unknown - " followed by the
			// formatted validation time.
			final String name = latestInterpretation.getValidatedBy().getName() == null ? "Unknown" : latestInterpretation.getValidatedBy().getName();
			return name + " - " + reportConfig.formatDateTime(latestInterpretation.getValidatedDateTime());
		}
		return null;
	}

	/**
	 * Get the value of a text data section.
	 *
	 * @param reportText
	 *            ReportText type with a description and Id.
	 * @param r
	 *            Recording.
	 * @return Pair of label and text content.
	 */
	private Pair<String, String> getValue(final IGenericReportText reportText, final Recording r) {
		// A field with no configured text renders as an empty label and an empty value.
		if (reportText == null) {
			return Pair.of("", "");
		}

		// The id selects both the label source and the value source; most labels come from
		// EReportLongText translated to the report locale.
		final String id = reportText.getId();
		switch (id) {
		// An explicit blank slot yields empty strings, unlike an unknown id, which yields
		// UNDEFINED.
		case "Blank":
			return Pair.of("", "");
		case "FirstName":
			return Pair.of(EnumTranslator.translate(EReportLongText.FirstName, reportConfig.getLocale()),
					getPatientFieldNullSafe(r, Patient::getFirstname));
		case "LastName":
			return Pair.of(EnumTranslator.translate(EReportLongText.LastName, reportConfig.getLocale()),
					getPatientFieldNullSafe(r, Patient::getLastname));
		case "MaidenName":
			return Pair.of(EnumTranslator.translate(EReportLongText.MaidenName, reportConfig.getLocale()),
					getPatientFieldNullSafe(r, Patient::getMaidenname));
		case "PatientId":
			return Pair.of(EnumTranslator.translate(EReportLongText.PatientId, reportConfig.getLocale()),
					getPatientFieldNullSafe(r, Patient::getPatientId));
		case "AlternatePatientId":
			return Pair.of(EnumTranslator.translate(EReportLongText.AlternatePatientId, reportConfig.getLocale()),
					getPatientFieldNullSafe(r, Patient::getAlternatePatientId));
		case "SSN":
			return Pair.of(EnumTranslator.translate(EReportLongText.SSN, reportConfig.getLocale()),
					getPatientFieldNullSafe(r, Patient::getSocialSecurityNumber));
		case "AccountNumber":
			return Pair.of(EnumTranslator.translate(EReportLongText.AccountNumber, reportConfig.getLocale()),
					getPatientFieldNullSafe(r, Patient::getAccountNumber));
		// The birth date is read null-safely from the patient and formatted with the configured
		// date format.
		case "DateOfBirth":
			return Pair.of(EnumTranslator.translate(EReportLongText.DateOfBirth, reportConfig.getLocale()),
					reportConfig.formatDate(getPatientFieldNullSafe(r, Patient::getBirthdate)));
		case "Age":
			// Age is read from the recording, not the patient, and is rendered in months or years
			// by getAgeAsString.
			return Pair.of(EnumTranslator.translate(EReportLongText.Age, reportConfig.getLocale()), getAgeAsString(r.getAge()));
		case "Gender":
			return Pair.of(EnumTranslator.translate(EReportLongText.Gender, reportConfig.getLocale()),
					EnumTranslator.translate(getPatientFieldNullSafe(r, Patient::getGender), reportConfig.getLocale()));
		case "Ethnicity":
			return Pair.of(EnumTranslator.translate(EReportLongText.Ethnicity, reportConfig.getLocale()),
					EnumTranslator.translate(getPatientFieldNullSafe(r, Patient::getEthnicity), reportConfig.getLocale()));
		case "Height":
			// Height and weight come from the recording and are converted to the configured units;
			// a missing value gives a null value.
			return Pair.of(EnumTranslator.translate(EReportLongText.Height, reportConfig.getLocale()),
					getHeightAsString(r.getHeight()));
		case "Weight":
			return Pair.of(EnumTranslator.translate(EReportLongText.Weight, reportConfig.getLocale()),
					getWeightAsString(r.getWeight()));
		// Combines both measurements into one value, substituting "--" for either missing side.
		case "Height_Div_Weight":
			return Pair.of(EnumTranslator.translate(EReportLongText.Height_Div_Weight, reportConfig.getLocale()),
					getHeightDivWeightAsString(r.getHeight(), r.getWeight()));
		case "Pacemaker":
			return Pair.of(EnumTranslator.translate(EReportLongText.Pacemaker, reportConfig.getLocale()),
					EnumTranslator.translate(getPatientFieldNullSafe(r, Patient::getPacemaker), reportConfig.getLocale()));

		// Visit-based values become null when the recording has no visit.
		case "VisitId":
			return Pair.of(EnumTranslator.translate(EReportLongText.VisitId, reportConfig.getLocale()),
					getVisitFieldNullSafe(r, Visit::getVisitId));

		// Order, device, room and study values are taken directly from the recording without
		// conversion.
		case "OrderId":
			return Pair.of(EnumTranslator.translate(EReportLongText.OrderId, reportConfig.getLocale()), r.getOrderId());
		case "OrderingProvider":
			return Pair.of(EnumTranslator.translate(EReportLongText.OrderingProvider, reportConfig.getLocale()),
					r.getOrderingProvider());
		case "OrderProtocol":
			return Pair.of(EnumTranslator.translate(EReportLongText.OrderProtocol, reportConfig.getLocale()),
					r.getOrderProtocol());

		case "DeviceId":
			return Pair.of(EnumTranslator.translate(EReportLongText.DeviceId, reportConfig.getLocale()), r.getDeviceId());

		case "Room":
			return Pair.of(EnumTranslator.translate(EReportLongText.Room, reportConfig.getLocale()), r.getRoom());
		case "Location":
			return Pair.of(EnumTranslator.translate(EReportLongText.Location, reportConfig.getLocale()),
					getVisitFieldNullSafe(r, Visit::getLocation));

		// The three acquiring entries all read the recording's acquiring technician, each
		// selecting a different attribute.
		case "AcquiringTechnician":
			return Pair.of(EnumTranslator.translate(EReportLongText.AcquiringTechnician, reportConfig.getLocale()),
					getPersonInfo(r.getAcquiringTechnician(), EPersonInformation.Name));
		// The department shown as acquiring department is the technician's department.
		case "AcquiringDepartment":
			return Pair.of(EnumTranslator.translate(EReportLongText.AcquiringDepartment, reportConfig.getLocale()),
					getPersonInfo(r.getAcquiringTechnician(), EPersonInformation.Department));
		case "AcquiringInstitute":
			return Pair.of(EnumTranslator.translate(EReportLongText.AcquiringInstitute, reportConfig.getLocale()),
					getPersonInfo(r.getAcquiringTechnician(), EPersonInformation.Institute));

		// Referring and attending entries first fetch the person from the visit, then pick name,
		// department or institute; a missing visit or person yields null.
		case "ReferringPhysician":
			return Pair.of(EnumTranslator.translate(EReportLongText.ReferringPhysician, reportConfig.getLocale()),
					getPersonInfo(getVisitFieldNullSafe(r, Visit::getReferringPhysician), EPersonInformation.Name));
		case "ReferringDepartment":
			return Pair.of(EnumTranslator.translate(EReportLongText.ReferringDepartment, reportConfig.getLocale()),
					getPersonInfo(getVisitFieldNullSafe(r, Visit::getReferringPhysician), EPersonInformation.Department));
		case "ReferringInstitute":
			return Pair.of(EnumTranslator.translate(EReportLongText.ReferringInstitute, reportConfig.getLocale()),
					getPersonInfo(getVisitFieldNullSafe(r, Visit::getReferringPhysician), EPersonInformation.Institute));

		case "AttendingPhysician":
			return Pair.of(EnumTranslator.translate(EReportLongText.AttendingPhysician, reportConfig.getLocale()),
					getPersonInfo(getVisitFieldNullSafe(r, Visit::getAttendingPhysician), EPersonInformation.Name));
		case "AttendingDepartment":
			return Pair.of(EnumTranslator.translate(EReportLongText.AttendingDepartment, reportConfig.getLocale()),
					getPersonInfo(getVisitFieldNullSafe(r, Visit::getAttendingPhysician), EPersonInformation.Department));
		case "AttendingInstitute":
			return Pair.of(EnumTranslator.translate(EReportLongText.AttendingInstitute, reportConfig.getLocale()),
					getPersonInfo(getVisitFieldNullSafe(r, Visit::getAttendingPhysician), EPersonInformation.Institute));
		// Generic labels come from the configuration rather than a translation, falling back to
		// UNDEFINED when unset; values are the recording's generic data.
		case "Generic1":
			return Pair.of(Objects.nonNull(reportConfig.getGenericLabel1()) ? reportConfig.getGenericLabel1() : UNDEFINED, r.getGenericData1());
		case "Generic2":
			return Pair.of(Objects.nonNull(reportConfig.getGenericLabel2()) ? reportConfig.getGenericLabel2() : UNDEFINED, r.getGenericData2());
		case "Generic3":
			return Pair.of(Objects.nonNull(reportConfig.getGenericLabel3()) ? reportConfig.getGenericLabel3() : UNDEFINED, r.getGenericData3());
		// Both name layouts share one label looked up by the i18n key, and differ only in the
		// order and separator of the value.
		case "Name_First_Last":
			return Pair.of(I18N.translate(AbstractReportData.class, "patientinfo.name.text", reportConfig.getLocale()),
					getNameAsFirstLast(getPatientFieldNullSafe(r, Patient::getFirstname), getPatientFieldNullSafe(r, Patient::getLastname)));
		case "Name_Last_First":
			return Pair.of(I18N.translate(AbstractReportData.class, "patientinfo.name.text", reportConfig.getLocale()),
					getNameAsLastFirst(getPatientFieldNullSafe(r, Patient::getFirstname), getPatientFieldNullSafe(r, Patient::getLastname)));
		// Anamnesis text is taken from the patient, so it is null when there is no visit or
		// patient.
		case "Anamnesis":
			return Pair.of(EnumTranslator.translate(EReportLongText.Anamnesis, reportConfig.getLocale()),
					getPatientFieldNullSafe(r, Patient::getAnamnese));
		// The medications are rendered as one sorted, comma-separated string.
		case "Medication":
			return Pair.of(EnumTranslator.translate(EReportLongText.Medication, reportConfig.getLocale()),
					getMedication(r.getMedications()));
		// Uses the plain text of the indication document, or null when the recording has no such
		// document.
		case "Indication":
			return Pair.of(EnumTranslator.translate(EReportLongText.Indication, reportConfig.getLocale()),
					getDocumentFieldNullSafe(r.getIndicationDocument(), TextBlockDocument::getPlainText));
		case "Remark":
			return Pair.of(EnumTranslator.translate(EReportLongText.Remark, reportConfig.getLocale()), r.getComment());
		case "Study_Description":
			return Pair.of(EnumTranslator.translate(EReportLongText.Study_Description, reportConfig.getLocale()),
					r.getStudyDescription());
		case "Study_UID":
			return Pair.of(EnumTranslator.translate(EReportLongText.Study_UID, reportConfig.getLocale()), r.getStudyId());
		// An id not handled above is shown as UNDEFINED in both label and value, which makes an
		// unsupported configuration visible on the report.
		default:
			return Pair.of(UNDEFINED, UNDEFINED);
		}
	}

	/**
	 * Formats both values with the height and weight formatters and joins them with " / "; e.g. a
	 * missing height and a present weight give "-- / " followed by the weight text.
	 */
	private String getHeightDivWeightAsString(final Integer height, final Integer weight) {
		final String h = getHeightAsString(height);
		final String w = getWeightAsString(weight);
		// Strings.isBlank treats the null returned for a missing value as blank, so it becomes
		// "--".
		return (Strings.isBlank(h) ? "--" : h) + " / " + (Strings.isBlank(w) ? "--" : w);
	}

	/**
	 * Returns null for a missing height; otherwise divides the stored integer by the factor of the
	 * configured height unit and appends the translated unit name.
	 */
	private String getHeightAsString(final Integer height) {
		if (Objects.isNull(height)) {
			return null;
		}
		// The unit name is translated to the report locale, so the suffix follows the report
		// language.
		final String heightUnit = EnumTranslator.translate(reportConfig.getHeightUnit(), reportConfig.getLocale());

		// convert to the configured height unit
		final DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(reportConfig.getLocale());
		// The pattern prints at most two decimals and drops trailing zeros, with the locale's
		// decimal separator; e.g. a stored 175 with a factor of 100 prints as 1.75.
		df.applyPattern("####.##");

		// Division is done in double so fractional results are kept before formatting.
		return df.format(height.doubleValue() / reportConfig.getHeightUnit().getFactor()) + " " + heightUnit;
	}

	private String getWeightAsString(final Integer weight) {
		if (Objects.isNull(weight)) {
			return null;
		}

		final String weightUnit = EnumTranslator.translate(reportConfig.getWeightUnit(), reportConfig.getLocale());

		// convert to the configured weight unit
		final DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(reportConfig.getLocale());
		df.applyPattern("####.##");

		return df.format(weight.doubleValue() / reportConfig.getWeightUnit().getFactor()) + " " + weightUnit;
	}

	/**
	 * The age is in months: values below 24 print as three-digit months, e.g. 7 as "007M". From 24
	 * on it prints whole years, e.g. 30 as "002Y".
	 */
	private String getAgeAsString(final Integer age) {
		if (Objects.isNull(age)) {
			return null;
		}

		// value is in [months]
		if (age < 24) {
			// The quoted M is a literal suffix, and the zero pattern pads to three digits.
			return new DecimalFormat("000'M'").format(age);
		}

		// Integer division truncates partial years, so 35 months give 2 and print as "002Y".
		return new DecimalFormat("000'Y'").format(age / 12L);
	}

	/**
	 * Applies the accessor to the patient only when recording, visit and patient all exist;
	 * otherwise returns null, so callers see one null for any missing link.
	 */
	private <T> T getPatientFieldNullSafe(final Recording r, final Function<Patient, T> map) {
		if (r != null && r.getVisit() != null && r.getVisit().getPatient() != null) {
			return map.apply(r.getVisit().getPatient());
		}

		return null;
	}

	/**
	 * Same guard as the patient helper, stopping at the visit level.
	 */
	private <T> T getVisitFieldNullSafe(final Recording r, final Function<Visit, T> map) {
		if (r != null && r.getVisit() != null) {
			return map.apply(r.getVisit());
		}

		return null;
	}

	/**
	 * Returns null instead of calling the accessor on a missing document.
	 */
	private <T> T getDocumentFieldNullSafe(final TextBlockDocument document, final Function<TextBlockDocument, T> map) {
		if (document != null) {
			return map.apply(document);
		}
		return null;
	}

	/**
	 * Get the patient name in 'First Last' order. If either name is null, substitute with a dash.
	 *
	 * @param firstname
	 *            First name.
	 * @param lastname
	 *            Last name.
	 * @return Name in 'First Last' order.
	 */
	private String getNameAsFirstLast(final String firstname, final String lastname) {
		// E.g. first name "A" and no last name give "A -".
		return (Objects.nonNull(firstname) ? firstname : "-") + " " + (Objects.nonNull(lastname) ? lastname : "-");
	}

	/**
	 * Get the patient name in 'Last, First' order. If either name is null, substitute with a dash.
	 *
	 * @param firstName
	 *            First name.
	 * @param lastName
	 *            Last name.
	 * @return Name in 'Last, First' order.
	 */
	private String getNameAsLastFirst(final String firstName, final String lastName) {
		// E.g. last name "B" and no first name give "B, -".
		return (Objects.nonNull(lastName) ? lastName : "-") + ", " + (Objects.nonNull(firstName) ? firstName : "-");
	}

	/**
	 * Copies the set into a list, because a set cannot be sorted in place, then orders it with the
	 * medication comparator. The medicine names are joined with ", ", so a null or empty set
	 * yields an empty string.
	 */
	private String getMedication(final Set<Medication> medications) {
		final StringBuilder sb = new StringBuilder();
		// A null set becomes an empty list, so the sort below never receives null.
		final List<Medication> sortedMedications = Objects.nonNull(medications) ? new ArrayList<>(medications) : new ArrayList<>();
		Collections.sort(sortedMedications, new Medication.MedicationComparator());
		if (Objects.nonNull(medications)) {
			for (int i = 0; i < sortedMedications.size(); i++) {
				sb.append(sortedMedications.get(i).getMedicine());

				// The separator is appended only between entries, so three medicines give "a, b,
				// c" with no trailing comma.
				if (i < sortedMedications.size() - 1) {
					sb.append(", ");
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Returns the selected attribute of the person, or null when no person is given.
	 */
	@Nullable
	private String getPersonInfo(@Nullable final ResponsiblePerson rp, final EPersonInformation pi) {
		if (Objects.nonNull(rp)) {
			switch (pi) {
			case Name:
				return rp.getName();
			case Department:
				return rp.getDepartment();
			case Institute:
				return rp.getInstitute();
			// Every current constant returns above; this branch only falls through to the null
			// result.
			default:
				break;
			}
		}

		return null;
	}

	/**
	 * Selects which attribute getPersonInfo reads from a responsible person.
	 */
	private enum EPersonInformation {
		Name,
		Department,
		Institute
	}
}
