/*
 * Describes a report whose output is an existing PDF file at a given path, rather than one drawn
 * page by page. It is identified by its key alone, for both equality and hashing, claims support
 * for every recording type, lead group and report data, needs no cover page, and refuses attach
 * because the PDF is already complete.
 */
package ch.schiller.reporting;

import ch.schiller.ecg.ELeadGroup;
import ch.schiller.ecg.pdms.model.ERecordingType;
import ch.schiller.reporting.data.ReportData;

import java.nio.file.Path;
import java.util.Locale;
import java.util.Objects;
import java.util.ResourceBundle;

import javax.annotation.Nonnull;

public final class PdfReportFormat implements IReportFormat {

    private final String key;
    private final String displayName;
    private final Path pathToPdf;

    public PdfReportFormat(@Nonnull String key, String displayName, Path pathToPdf) {
        this.key = key;
        // A null display name falls back to a default text from the package resource bundle,
        // loaded for the default locale at construction time.
        if(displayName == null){
            this.displayName= ResourceBundle.getBundle("ch/schiller/reporting/Bundle").getString("PdfReportFormat.DefaultPdfReportName.Text");
        }else{
            this.displayName= displayName;
        }
        this.pathToPdf = pathToPdf;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getDisplayName(Locale locale) {
        // The locale is ignored; the name fixed in the constructor is returned for every locale.
        return displayName;
    }

    @Override
    public int hashCode() {
        int hash = 3;
        hash = 13 * hash + Objects.hashCode(this.key);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final PdfReportFormat other = (PdfReportFormat) obj;
        // Only the key is compared, so two formats with the same key but different names or paths
        // are equal, matching hashCode.
        if (!Objects.equals(this.key, other.key)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return displayName;
    }

    @Override
    public boolean supportsRecordingType(ERecordingType recordingType) {
        return true;
    }

    @Override
    public boolean supportsLeadGroup(ELeadGroup leadGroup) {
        return true;
    }

    @Override
    public boolean supportsReportData(ReportData reportData) {
        return true;
    }

    @Override
    public void attach(IReportContext reportContext, ReportData reportData) {
        throw new UnsupportedOperationException("Pdf is already complete, nothing to attach");
    }

    @Override
    public boolean needsCoverPage(IGraphicsContext gfxContext, ReportData reportData) {
        return false;
    }

    public Path getReportPath() {
        return pathToPdf;
    }
}
