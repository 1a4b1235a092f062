/*
 * Drawing surface that report formats paint through. Colours and line styles are set first, then a
 * shape is built with moveTo, lineTo and addRect and painted by stroke, fill or fillAndStroke.
 * Text is drawn between beginText and endText after positioning and choosing a font. storeState
 * and restoreState bracket changes such as clip, rotate and translate. Because close is declared
 * with IOException, the context can be used in try-with-resources.
 */
package ch.schiller.reporting;

import ch.schiller.reporting.helper.EReportAlign;
import ch.schiller.reporting.helper.WrapOutOfBoundsException;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.List;

public interface IGraphicsContext extends AutoCloseable {

    @Override
    void close() throws IOException;

    // -----------------------------------------------------------------------
    // color operators
    // -----------------------------------------------------------------------
    void setStrokingColor(final Color color) throws IOException;

    /**
     * Counterpart of setStrokingColor, used by the fill operations instead of outlines.
     */
    void setNonstrokingColor(final Color color) throws IOException;

    // -----------------------------------------------------------------------
    // line styles
    // -----------------------------------------------------------------------
    void setLineWidth(final float lineWidth) throws IOException;

    /**
     * Join and cap styles are plain int codes; which values are accepted is up to the
     * implementation.
     */
    void setLineJoinStyle(final int lineJoinStyle) throws IOException;

    void setLineCapStyle(final int lineCapStyle) throws IOException;

    /**
     * The pattern lists alternating dash and gap lengths, and phase shifts where in the pattern
     * drawing starts.
     */
    void setLineDashPattern(final float[] pattern, final float phase) throws IOException;

    // -----------------------------------------------------------------------
    // path construction
    // -----------------------------------------------------------------------
    void moveTo(final float x, final float y) throws IOException;

    void lineTo(final float x, final float y) throws IOException;

    void addRect(final float x, final float y, final float width, final float height) throws IOException;

    // -----------------------------------------------------------------------
    // path painting operators
    // -----------------------------------------------------------------------
    void stroke() throws IOException;

    void fill() throws IOException;

    void fillAndStroke() throws IOException;

    // -----------------------------------------------------------------------
    // text positioning operators
    // -----------------------------------------------------------------------
    void beginText() throws IOException;

    void setTextMatrix(final float x, final float y) throws IOException;

    void setTextMatrix(final float x, final float y, final double angle) throws IOException;

    /**
     * The leading is the distance a following newLine moves down.
     */
    void setLeading(final float leading) throws IOException;

    // -----------------------------------------------------------------------
    // text showing operators
    // -----------------------------------------------------------------------

    void setFont(EFontType fontType, int size) throws IOException;

    void newLineAtOffset(final float tx, final float ty) throws IOException;

    void showText(final String text) throws IOException;

    void showText(final String text, final float maxWidth) throws IOException;

    void showText(final String text, final EReportAlign align) throws IOException;

    void showText(final String text, final EReportAlign align, final float maxWidth, final String paddedSuffix)
            throws IOException;

    void newLine() throws IOException;

    void endText() throws IOException;

    // -----------------------------------------------------------------------
    // helper methods for graphics
    // -----------------------------------------------------------------------
    void drawImageScaleHeight(final BufferedImage img, final float x, final float y, final float height,
            final EReportAlign align) throws IOException;

    void drawImageScaleWidth(final BufferedImage img, final float x, final float y, final float width,
            final EReportAlign align) throws IOException;

    void rotate(final double degrees, final float x, final float y) throws IOException;

    void translate(final float tx, final float ty) throws IOException;

    // -----------------------------------------------------------------------
    // helper functions for dimensions
    // -----------------------------------------------------------------------
    float mmInPixel(final float millimeter);

    /**
     * Wraps text into at most maxLineCount lines of maxLineWidth in the current font and signals
     * with WrapOutOfBoundsException when it cannot fit. AbstractReportFormat.doesInterpretationFit
     * depends on that exception to decide the text does not fit.
     */
    List<String> prepareTextBlock(final String text, final int maxLineCount, final int maxLineWidth)
            throws IOException, WrapOutOfBoundsException;

    /**
     * Calls to storeState and restoreState are expected to pair up. Since the interface has no way
     * to undo clip, rotate or translate directly, restoreState is how those are dropped.
     */
    void storeState() throws IOException;

    void restoreState() throws IOException;

    void clip(final float x, final float y, final float width, final float height) throws IOException;

    /**
     * Font weights that setFont combines with an integer size.
     */
    enum EFontType {
        PLAIN,
        BOLD;

    }

}
