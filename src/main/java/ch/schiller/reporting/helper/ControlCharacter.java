package ch.schiller.reporting.helper;

/**
 * Helper for replacing control characters in report text.
 */
public final class ControlCharacter {
    private ControlCharacter() {
    }

    /**
     * This method will replace all escape characters with another mark.
     *
     * @param source   the source string to replace the other
     * @param textMark the text to replace the found characters with
     * @return the escaped string
     */
    public static String escape(final String source, final String textMark) {
        return source.replace('\t', ' ').replaceAll("\\p{Cntrl}", textMark);
    }
}
