/*
 * Renders single page components through the report fixture and checks the text or the PDF
 * operators they produce. Covered are the header, footer, patient and recording block,
 * interpretation header, watermarks and grid. Each test changes the model and config fields
 * between renders, and every render builds fresh report data from them, so each change shows in
 * the next render only.
 */
package ch.schiller.reporting.component;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.schiller.ecg.ELeadConfiguration;
import ch.schiller.ecg.pdms.model.ERecordingState;
import ch.schiller.ecg.pdms.model.Interpretation;
import ch.schiller.ecg.pdms.model.ResponsiblePerson;
import ch.schiller.ecg.pdms.model.TextBlockDocument;
import ch.schiller.ecg.pdms.model.Visit;
import ch.schiller.reporting.ReportConfig;
import ch.schiller.reporting.ReportFixture;
import ch.schiller.reporting.generic.EReportLongText;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.List;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.junit.jupiter.api.Test;

class PageComponentsTest {

    /**
     * JUnit creates a new test instance per test method, so these fields start from the fixture
     * defaults in every test and changes never leak between tests.
     */
    private final ReportFixture.Model model = new ReportFixture.Model();
    private final ReportConfig config = ReportFixture.config();

    private String render(final IReportComponent... components) {
        return ReportFixture.render(ReportFixture.data(model, config), components);
    }

    /**
     * Takes the first XObject on page 0 as an image and returns its pixel width, so the page must
     * hold at least one image.
     */
    private static int imageWidth(final PDDocument document) throws IOException {
        final PDResources resources = document.getPage(0).getResources();
        final COSName name = resources.getXObjectNames().iterator().next();
        return ((PDImageXObject) resources.getXObject(name)).getWidth();
    }

    @Test
    void defaultHeaderShowsPatientRecordingAndCompany() throws IOException {
        final String text = render(new DefaultHeader(config));
        // All of these come from the fixture's default model and config.
        for (final String expected : List.of("Name", "Jane Example", "Patient ID", "P-1", "2024-03-01 10:00:00", "Standard12",
                "Sample Clinic Ltd.", "+00 00 000 00 00")) {
            assertTrue(text.contains(expected), expected);
        }
        // With the BasicDefi lead configuration the header is expected to show the recording type
        // RestingECG. The custom company info replaces the default clinic name.
        model.leads = ELeadConfiguration.BasicDefi;
        // The second company line is null here, and the first and third lines still appear.
        config.setCompanyInfo("Heart Centre", null, "Main Street");
        final String basic = render(new DefaultHeader(config));
        assertTrue(basic.contains("RestingECG") && basic.contains("Heart Centre") && basic.contains("Main Street"));
        assertFalse(basic.contains("Sample Clinic"));

        // Without a configured company image the header draws a logo 300 pixels wide. Once a 400
        // by 100 image is set, that image is drawn instead and gives the width.
        try (PDDocument logo = ReportFixture.store(new ReportFixture.Format("L", List.of(new DefaultHeader(config))),
                ReportFixture.data(model, config))) {
            assertEquals(300, imageWidth(logo));
        }
        config.setCompanyImage(new BufferedImage(400, 100, BufferedImage.TYPE_INT_RGB));
        try (PDDocument own = ReportFixture.store(new ReportFixture.Format("L", List.of(new DefaultHeader(config))),
                ReportFixture.data(model, config))) {
            assertEquals(400, imageWidth(own));
        }
    }

    @Test
    void defaultFooterShowsDeviceTechnicianPrintTimeAndPageOfPages() {
        model.recording.setAcquiringTechnician(new ResponsiblePerson("Tom Tech", null, "Clinic"));
        // The footer is given page 2 of 5 and a fixed print time, which is printed as yyyy-MM-dd
        // HH:mm:ss. The technician's null middle field is left out, so name and institution join
        // as "Tom Tech, Clinic".
        final String text = render(new DefaultFooter(config, 2, 5, ZonedDateTime.of(2024, 3, 1, 12, 0, 0, 0,
                java.time.ZoneId.systemDefault())));
        assertTrue(text.contains("DeviceX (42)"));
        assertTrue(text.contains("Tom Tech, Clinic - Printed on 2024-03-01 12:00:00"), text);
        assertTrue(text.contains("Page 2 of 5"));
    }

    @Test
    void patientRecordingInformationShowsBothColumnsAndTheExtendedFields() {
        model.patient.setBirthdate(LocalDate.of(1970, 5, 4));
        final Visit visit = model.recording.getVisit();
        visit.setVisitId("V-9");
        visit.setReferringPhysician(new ResponsiblePerson("Dr. Referrer", null, null));
        model.recording.setDeviceId("D-1");
        model.recording.setComment("Chest pain");
        // Field 18 is set to the study UID, so the study id S-7 appears. The constructor with
        // false leaves the extended fields out, and S-7 is gone.
        config.getGenericReportConfig().setField18(EReportLongText.Study_UID);
        model.recording.setStudyId("S-7");
        final String text = render(new PatientRecordingInformation(config));
        for (final String expected : List.of("1970-05-04", "Remark", "Chest pain", "Visit ID", "V-9",
                "Dr. Referrer", "Device ID", "D-1", "S-7")) {
            assertTrue(text.contains(expected), expected);
        }
        assertFalse(render(new PatientRecordingInformation(config, false)).contains("S-7"));
    }

    @Test
    void interpretationHeaderWrapsTheTextOrShowsTheNoticeAndTheStatus() {
        final Interpretation interpretation = new Interpretation(new TextBlockDocument(
                "Sinus rhythm with first degree AV block and occasional premature ventricular complexes"));
        model.recording.setLatestInterpretation(interpretation);
        final String wrapped = render(new InterpretationHeader(config, 3, 60));
        assertTrue(wrapped.contains("Sinus rhythm"));
        assertTrue(wrapped.contains("\n"));
        // An interpretation that is not validated is labelled "Unconfirmed report". Marking it
        // validated with a person switches the label to "Validated by:" and that person's name.
        assertTrue(wrapped.contains("Unconfirmed report"));

        interpretation.setValidated(1);
        interpretation.setValidatedBy(new ResponsiblePerson("Dr. Valid", null, null));
        final String notice = render(new InterpretationHeader(config, 1, 60));
        assertTrue(notice.contains("The interpretation is too long for this page."));
        assertFalse(notice.contains("Sinus rhythm"));
        assertTrue(notice.contains("Validated by:") && notice.contains("Dr. Valid"), notice);

        // Once only validated interpretations may print, setting validated back to 0 hides the
        // text, even with the default constructor.
        config.setPrintInterpretationOnlyIfValidated(true);
        interpretation.setValidated(0);
        assertFalse(render(new InterpretationHeader(config)).contains("Sinus rhythm"));
    }

    @Test
    void watermarksStackForSimulationRejectionAndTrial() {
        // The fixture model is not a simulation by default, so no SIMULATION text is drawn.
        assertFalse(render(new WatermarkLayer(config)).contains("SIMULATION"));
        // The simulation flag, the rejected state and the trial flag each add their own text, and
        // all three are drawn by the one layer.
        model.simulation = true;
        model.recording.setRecordingState(ERecordingState.Rejected);
        config.setTrialVersion(true);
        final String text = render(new WatermarkLayer(config));
        assertTrue(text.contains("SIMULATION") && text.contains("REJECTED") && text.contains("TRIAL VERSION"), text);
    }

    @Test
    void gridDrawsThinAndThickLinesExceptOnThermalPrintouts() {
        final ReportFixture.Format format = new ReportFixture.Format("G", List.of(new GridLayer(config, 20, 12)));
        try (PDDocument document = ReportFixture.store(format, ReportFixture.data(model, config))) {
            final String operators = ReportFixture.operators(document, 0);
            // Lines are counted by splitting on the PDF lineto operator " l\n". The expected 21
            // and 13 are one more than the 20 and 12 passed to the layer, plus 5 and 3 more lines.
            // The two grey stroke colours set with SC are both expected.
            assertEquals(21 + 13 + 5 + 3, operators.split(" l\n").length - 1);
            assertTrue(operators.contains("0.8 0.8 0.8 SC") && operators.contains("0.70196 0.70196 0.70196 SC"));
        } catch (final IOException ex) {
            throw new AssertionError(ex);
        }
        // For thermal printouts the layer draws no lines at all.
        config.setThermalPrintout(true);
        try (PDDocument document = ReportFixture.store(format, ReportFixture.data(model, config))) {
            assertFalse(ReportFixture.operators(document, 0).contains(" l\n"));
        } catch (final IOException ex) {
            throw new AssertionError(ex);
        }
    }
}
