/*
 * Shared font sizes for report text, from 12 for extra large down to 8; the class cannot be
 * instantiated.
 */
package ch.schiller.reporting.helper;

public final class ReportFontSize
{
    public final static int FONT_XLARGE_SIZE = 12;
    public final static int FONT_LARGE_SIZE = 10;
    public final static int FONT_MEDIUM_SIZE = 9;
    public final static int FONT_SMALL_SIZE = 8;

    private ReportFontSize()
    {
    }
}
