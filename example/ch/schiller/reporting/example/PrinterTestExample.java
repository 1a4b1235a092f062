/*
 * Builds a minimal resting ECG recording for a sample patient and serves it through an anonymous
 * data model that reports the standard 12-lead configuration. That model, default generic settings
 * and an empty licence option set become the report data for the printer test format, which is
 * looked up by key. The builder then either prints to a PostScript stream or stores a PDF. The
 * first argument is the target path and defaults to printer-test.pdf.
 */
package ch.schiller.reporting.example;

import ch.schiller.ecg.ELeadConfiguration;
import ch.schiller.ecg.pdms.model.ERecordingType;
import ch.schiller.ecg.pdms.model.Patient;
import ch.schiller.ecg.pdms.model.Recording;
import ch.schiller.ecg.pdms.model.Visit;
import ch.schiller.license.model.EOption;
import ch.schiller.reporting.EPdfConformance;
import ch.schiller.reporting.IReportDataModel;
import ch.schiller.reporting.IReportFormat;
import ch.schiller.reporting.ReportBuilder;
import ch.schiller.reporting.ReportConfig;
import ch.schiller.reporting.data.ReportData;
import ch.schiller.reporting.generic.GenericReportConfig;
import ch.schiller.reporting.provider.ReportLookup;
import ch.schiller.reporting.test.Report_PrinterTest;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.ZonedDateTime;
import java.util.EnumSet;
import java.util.Optional;

import javax.print.DocFlavor;
import javax.print.StreamPrintServiceFactory;

/**
 * Writes the printer test report, doing the host's part: a recording, its data model and the
 * report settings. Arguments: the target path (.pdf, or .ps to print through the JDK's
 * PostScript stream print service) and optionally PDF_A1A or PDF_A1B.
 */
public final class PrinterTestExample {

    public static void main(final String[] args) throws Exception {
        // Only the ".ps" suffix selects printing, and the check is case-sensitive, so "out.PS" or
        // a name without extension is written as PDF.
        final Path target = Paths.get(args.length > 0 ? args[0] : "printer-test.pdf");

        final Patient patient = new Patient();
        patient.setFirstname("Jane");
        patient.setLastname("Example");
        patient.setPatientId("P-0001");
        final Visit visit = new Visit();
        visit.setPatient(patient);
        final Recording recording = new Recording();
        recording.setVisit(visit);
        recording.setStartTime(ZonedDateTime.now());
        recording.setRecordingType(ERecordingType.RestingECG);
        recording.setDeviceModel("Example device");
        recording.setDeviceSerialNr("SN-0001");

        // Each call answers from fixed values: the recording built above, the standard 12-lead
        // configuration and non-simulation mode.
        final IReportDataModel model = new IReportDataModel() {
            @Override
            public Recording getRecording() {
                return recording;
            }

            @Override
            public ELeadConfiguration getLeadConfiguration() {
                return ELeadConfiguration.Standard12;
            }

            @Override
            public boolean isSimulationMode() {
                return false;
            }
        };
        final ReportConfig config = new ReportConfig(new GenericReportConfig());
        final ReportData data = new ReportData(model, config, EnumSet.noneOf(EOption.class));
        // orElseThrow raises NoSuchElementException when no format is registered under the key,
        // before any output file is opened.
        final IReportFormat format = ReportLookup.getDefault().getReport(Report_PrinterTest.KEY).orElseThrow();
        final ReportBuilder builder = ReportBuilder.createReport(format).data(data);

        if (target.toString().endsWith(".ps")) {
            try (OutputStream out = Files.newOutputStream(target)) {
                // Takes the first JDK factory that turns a pageable into PostScript; indexing [0]
                // throws ArrayIndexOutOfBoundsException if there is none, and by then the output
                // file already exists.
                final StreamPrintServiceFactory factory = StreamPrintServiceFactory.lookupStreamPrintServiceFactories(
                        DocFlavor.SERVICE_FORMATTED.PAGEABLE, "application/postscript")[0];
                // Prints whatever print returns; with an empty optional no resolution is passed,
                // and the test reading standard output expects the page count 2.
                System.out.println(builder.service(factory.getPrintService(out)).print(Optional.empty()));
            }
        } else {
            // Without a second argument NONE is used; a name that is not an EPdfConformance
            // constant makes valueOf throw IllegalArgumentException.
            builder.pdf(target)
                    .conformance(args.length > 1 ? EPdfConformance.valueOf(args[1]) : EPdfConformance.NONE)
                    .store();
        }
    }
}
