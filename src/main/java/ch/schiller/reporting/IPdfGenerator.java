package ch.schiller.reporting;

import ch.schiller.ecg.ELeadConfiguration;
import ch.schiller.ecg.pdms.model.EInterpretationAlgorithm;
import ch.schiller.ecg.pdms.model.ERecordingType;
import ch.schiller.ecg.pdms.model.Recording;

import java.nio.file.Path;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Generator object to create the reports based on the given {@link IReportFormat}.
 */
@ParametersAreNonnullByDefault
public interface IPdfGenerator {
    /**
     * Includes the leading dot, so it can be appended directly to a base name.
     */
    String PDF_FILE_EXTENSION = ".pdf";

    /**
     * Generates the pdf recording based on the given format and the selected configuration.
     * 
     * @param reportPath the path of the resulting pdf file
     * @param recording the recording to create the report with
     * @param reportDataModel the data model of the report.
     * @param reportConfig the configuration used to generate the report
     * @return <code>true</code> if the pdf file could be written (including valid data), <code>false</code> in all
     *         error cases
     */
    boolean create(final Path reportPath, final Recording recording,
            @Nullable final IReportDataModel reportDataModel, final ReportConfig reportConfig);

    /**
     * Returns the desired report format based on the given recording type, chosen lead configuration and the interpretation algorithm.
     *
     * @param recordingType the recording type to create a report for
     * @param leadConfiguration the lead configuration requested in the report
     * @param interpretationAlgorithm the chosen interpretation algorithm to print the textual interpretation
     * @return The best matching report format. Note that the report format is not checked for the interpretation algorithm to support
     * 	the chosen report data
     */
    IReportFormat getReportFormat(final ERecordingType recordingType, final ELeadConfiguration leadConfiguration,
                                  final EInterpretationAlgorithm interpretationAlgorithm);
}
