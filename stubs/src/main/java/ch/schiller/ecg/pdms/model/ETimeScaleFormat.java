// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.ecg.pdms.model;

import java.time.Duration;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Formats of a time on a recording's time scale.
 */
public enum ETimeScaleFormat {
    Hour("H:mm:ss"),
    Minute("mm:ss");

    private static final long ONE_HOUR = 3_600_000;

    private final DateTimeFormatter formatter;

    ETimeScaleFormat(final String pattern) {
        this.formatter = DateTimeFormatter.ofPattern(pattern);
    }

    public String formatAsTime(final long milliseconds) {
        return LocalTime.MIDNIGHT.plus(Duration.ofMillis(milliseconds)).format(formatter);
    }

    /**
     * Formats ms with Hour when the reference is an hour or more, else with Minute.
     */
    public static String formatTime(final long milliseconds, final long reference) {
        return (reference >= ONE_HOUR ? Hour : Minute).formatAsTime(milliseconds);
    }

    public static String formatDuration(final long milliseconds, final long reference) {
        return formatTime(milliseconds, reference);
    }

    public static String formatDuration(final long milliseconds) {
        return formatTime(milliseconds, milliseconds);
    }

    /**
     * The clock time start + ms, as HH:mm:ss.
     */
    public static String formatMillisecondsAsTime(final ZonedDateTime start, final long milliseconds) {
        return start.plus(Duration.ofMillis(milliseconds)).format(DateTimeFormatter.ofPattern("HH:mm:ss"));
    }
}
