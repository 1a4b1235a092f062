package ch.schiller.reporting;

import ch.schiller.reporting.provider.ReportLookup;

/**
 * A formatter that is referenced by the configured format key for delayed service retrieval.
 */
@FunctionalInterface
public interface IReportFormatReference {

    String getKey();

    /**
     * The lookup runs on every call and is not cached. A missing key throws IllegalStateException
     * naming that key.
     */
    default IReportFormat getReferencedFormat() {
        return ReportLookup.getDefault().getReport(getKey())
                .orElseThrow(
                        () -> new IllegalStateException(String.format("No report format for key [%s] found", getKey())));
    }

}
