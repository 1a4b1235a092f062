/*
 * Checks the texts that report data derives from the model and config. It covers configurable
 * header fields, the interpretation and its print permission, and the device and technician lines.
 * Report data built once is expected to follow later changes to the config and the recording, as
 * the interpretation test shows. The field test therefore rebuilds the data only to apply a new
 * field layout.
 */
package ch.schiller.reporting.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.schiller.commons.Pair;
import ch.schiller.ecg.pdms.model.Interpretation;
import ch.schiller.ecg.pdms.model.Medication;
import ch.schiller.ecg.pdms.model.Patient;
import ch.schiller.ecg.pdms.model.ResponsiblePerson;
import ch.schiller.ecg.pdms.model.TextBlockDocument;
import ch.schiller.reporting.ReportConfig;
import ch.schiller.reporting.ReportFixture;
import ch.schiller.reporting.generic.EReportLongText;
import ch.schiller.reporting.generic.EReportShortText;
import ch.schiller.reporting.generic.GenericReportConfig;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ReportDataTest {

    private final ReportFixture.Model model = new ReportFixture.Model();
    private final ReportConfig config = ReportFixture.config();
    private final GenericReportConfig fields = config.getGenericReportConfig();

    /**
     * Arrays.asList accepts null elements where List.of would throw, so a field with a null key or
     * value still compares.
     */
    private static List<String> pair(final Pair<String, String> field) {
        return java.util.Arrays.asList(field.getKey(), field.getValue());
    }

    @Test
    void fieldsShowTheConfiguredLabelsAndValues() {
        model.recording.setAge(18);
        model.recording.setHeight(175);
        // The expected values are 1.75 m for 175 and 72.5 kg for 72500.
        model.recording.setWeight(72500);
        model.recording.setMedications(Set.of(new Medication("Zeta"), new Medication("Alpha"), new Medication("Beta")));
        model.recording.setGenericData1("Ward 3");
        model.patient.setGender(Patient.EGender.Female);
        config.setGenericLabel1("Ward");
        fields.setField01(EReportLongText.Name_Last_First);
        fields.setField02(EReportLongText.Generic1);
        fields.setField05(EReportShortText.Gender);
        fields.setField06(EReportShortText.Generic2);
        fields.setField08(EReportShortText.Blank);
        fields.setField18(EReportLongText.Height_Div_Weight);
        ReportData data = ReportFixture.data(model, config);

        // Name_Last_First prints the last name, a comma, then the first name.
        assertEquals(List.of("Name", "Example, Jane"), pair(data.getField01()));
        assertEquals(List.of("Ward", "Ward 3"), pair(data.getField02()));
        // The results fit an age counted in months: 18 prints as 018M, while 30 prints as 002Y,
        // that is 30 / 12 = 2 whole years.
        assertEquals(List.of("Age", "018M"), pair(data.getField04()));
        assertEquals(List.of("Gender", "Female"), pair(data.getField05()));
        // No label is configured for the second generic value, so the key reads UNDEFINED.
        assertEquals("UNDEFINED", data.getField06().getKey());
        assertEquals(List.of("Height", "1.75 m"), pair(data.getField07()));
        // A Blank field and an unset field 19 both give an empty label and value.
        assertEquals(List.of("", ""), pair(data.getField08()));
        // The medications are expected in alphabetical order, whatever order the set yields them
        // in.
        assertEquals(List.of("Medication", "Alpha, Beta, Zeta"), pair(data.getField10()));
        assertEquals("1.75 m / 72.5 kg", data.getField18().getValue());
        assertEquals(List.of("", ""), pair(data.getField19()));

        model.recording.setAge(30);
        model.recording.setHeight(null);
        model.patient.setFirstname(null);
        fields.setField01(EReportLongText.Name_First_Last);
        data = ReportFixture.data(model, config);
        // A missing first name prints as "-" in its place.
        assertEquals("- Example", data.getField01().getValue());
        assertEquals("002Y", data.getField04().getValue());
        // A missing height prints as "--" while the weight is still shown.
        assertEquals("-- / 72.5 kg", data.getField18().getValue());
    }

    @Test
    void interpretationIsPrintedOnlyWhenValidatedIfRequired() {
        final Interpretation interpretation = new Interpretation(new TextBlockDocument("Normal ECG"));
        model.recording.setLatestInterpretation(interpretation);
        // The data is built once, and the assertions below expect it to see later config and
        // interpretation changes.
        final ReportData data = ReportFixture.data(model, config);
        assertEquals("Normal ECG", data.getInterpretation());
        assertNull(data.getInterpretationStatus());
        assertTrue(data.isInterpretationPrintingAllowed());
        config.setPrintInterpretationOnlyIfValidated(true);
        assertFalse(data.isInterpretationPrintingAllowed());

        interpretation.setValidated(1);
        // A validator with no name prints as Unknown, followed by the validation time as
        // yyyy-MM-dd HH:mm:ss.
        interpretation.setValidatedBy(new ResponsiblePerson(null, null, null));
        interpretation.setValidatedDateTime(ZonedDateTime.of(2024, 3, 2, 8, 30, 0, 0, ZoneId.systemDefault()));
        assertTrue(data.isInterpretationPrintingAllowed());
        assertEquals("Unknown - 2024-03-02 08:30:00", data.getInterpretationStatus());

        // Without an interpretation, printing is not allowed and the text is null.
        model.recording.setLatestInterpretation(null);
        assertFalse(data.isInterpretationPrintingAllowed());
        assertNull(data.getInterpretation());
    }

    @Test
    void deviceAndTechnicianInformationJoinThePresentParts() {
        model.recording.setDeviceVersion("2.1");
        model.recording.setAcquiringTechnician(new ResponsiblePerson("Tom Tech", "Cardiology", null));
        final ReportData data = ReportFixture.data(model, config);
        // The two device formats differ: model, version, then serial in parentheses; or model with
        // serial, then the version after a comma. The technician's null third field is left out.
        assertEquals("DeviceX 2.1 (42)", data.getDeviceInformation());
        assertEquals("DeviceX (42), 2.1", data.getDeviceInformation2());
        assertEquals("Tom Tech, Cardiology", data.getTechnicianInformation());
        model.recording.setDeviceModel(null);
        model.recording.setDeviceVersion(null);
        // With model and version null, only the space and the serial in parentheses remain.
        assertEquals(" (42)", data.getDeviceInformation());
    }
}
