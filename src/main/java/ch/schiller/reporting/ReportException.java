package ch.schiller.reporting;

/**
 * Unchecked failure while building, storing or printing a report.
 */
public class ReportException extends RuntimeException {

    public ReportException(final String message) {
        super(message);
    }

    public ReportException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
