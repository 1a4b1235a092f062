// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.commons;

import java.util.List;

import org.apache.commons.text.StringEscapeUtils;

public final class Strings {

    private Strings() {
    }

    public static boolean isBlank(final String value) {
        return value == null || value.isBlank();
    }

    public static boolean isNotBlank(final String value) {
        return !isBlank(value);
    }

    public static String join(final List<String> values, final String separator) {
        return String.join(separator, values);
    }

    public static String unescapeXml(final String value) {
        return StringEscapeUtils.unescapeXml(value);
    }
}
