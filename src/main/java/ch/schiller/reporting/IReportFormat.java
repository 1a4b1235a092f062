package ch.schiller.reporting;

import ch.schiller.commons.extension.IExtension;
import ch.schiller.ecg.ELeadGroup;
import ch.schiller.ecg.pdms.model.ERecordingType;
import ch.schiller.reporting.config.ConfigParamDesc;
import ch.schiller.reporting.data.ReportData;

import java.util.Collections;
import java.util.Locale;
import java.util.Set;

/**
 * A recording format that can be used to create a complete pdf recording with all its pages.
 */
public interface IReportFormat extends IExtension {

    // getKey für Suche nach Report-Format über Erweiterungs-Key.
    String getKey();

    String getDisplayName(final Locale locale);

    /**
     * By default a format has no parameters. AbstractReportFormat returns the ones it has
     * registered.
     */
    default Set<ConfigParamDesc> getParameterDescriptions() {
        return Collections.emptySet();
    }

    boolean supportsRecordingType(final ERecordingType recordingType);

    boolean supportsLeadGroup(final ELeadGroup leadGroup);

    boolean supportsReportData(final ReportData reportData);

    void attach(final IReportContext holder, final ReportData reportData);

    /**
     * Gets the graphics context so the format can measure text, for example with
     * doesInterpretationFit.
     */
    boolean needsCoverPage(final IGraphicsContext gc, final ReportData data);

}
