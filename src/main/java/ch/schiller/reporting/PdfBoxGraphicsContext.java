/*
 * Draws report content onto one PDF page through a PDFBox content stream, taking most coordinates
 * and sizes in millimetres and converting them to PDF points. Callers open a text object with
 * beginText, choose a font with setFont, then position and show text before endText. The font
 * chosen last is kept in fontWrapper, so width measurement, truncation, alignment and wrapping all
 * use that font and size. Before text is drawn or measured, control characters are escaped; if
 * PDFBox then rejects the text, characters the font cannot encode are replaced and the call is
 * retried. close finishes the page's content stream.
 */
package ch.schiller.reporting;

import ch.schiller.commons.Strings;
import ch.schiller.reporting.helper.ControlCharacter;
import ch.schiller.reporting.helper.EReportAlign;
import ch.schiller.reporting.helper.WrapOutOfBoundsException;
import ch.schiller.reporting.resource.ReportResource;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.util.Matrix;

public class PdfBoxGraphicsContext implements IGraphicsContext {

    /**
     * Together with POINTS_PER_INCH this gives the millimetre-to-point factor used by mmInPixel,
     * 72 / 25.4 ≈ 2.835.
     */
    private static final float MM_PER_INCH = 25.4f;
    private static final float POINTS_PER_INCH = 72;

    private static final String TEXT_MAXLENGTH_SUFFIX = "...";
    /**
     * Matches CRLF before the single CR or LF, so a Windows line break gives one line break rather
     * than two.
     */
    private static final String TEXT_SPLIT_PATTERN = "\\r\\n|\\r|\\n";
    private static final String DELIMITER = " ";

    private final PDPageContentStream contentStream;
    private final ReportResource reportResources;

    /**
     * Null until setFont is first called; every showText variant and prepareTextBlock throw
     * IllegalStateException while it is null.
     */
    private PDFontWrapper fontWrapper;

    /**
     * Holds the currently selected font together with its size.
     */
    private static class PDFontWrapper {

        private final PDType0Font font;
        private final int size;

        public PDFontWrapper(PDType0Font font, int size) {
            this.font = font;
            this.size = size;
        }

        public PDType0Font getFont() {
            return font;
        }

        public int getSize() {
            return size;
        }
    }

    /**
     * OVERWRITE replaces any existing content of the page, and the final true asks PDFBox to
     * compress the stream.
     */
    public PdfBoxGraphicsContext(PDDocument document, PDPage page, ReportResource reportResources) throws IOException {
        this.reportResources = reportResources;
        contentStream = new PDPageContentStream(document, page, PDPageContentStream.AppendMode.OVERWRITE, true);
    }

    @Override
    public float mmInPixel(float mm) {
        // Converts millimetres to PDF points (1/72 inch), e.g. 25.4 mm gives 72 and 10 mm gives
        // about 28.35.
        return ((mm / MM_PER_INCH) * POINTS_PER_INCH);
    }

    @Override
    public void close() throws IOException {
        contentStream.close();
    }

    @Override
    public void setLineWidth(float width) throws IOException {
        // The width is passed to PDFBox without conversion, so it is in points, not millimetres.
        contentStream.setLineWidth(width);
    }

    @Override
    public void setLineJoinStyle(int lineJoinStyle) throws IOException {
        contentStream.setLineJoinStyle(lineJoinStyle);
    }

    @Override
    public void setLineCapStyle(int lineCapStyle) throws IOException {
        contentStream.setLineCapStyle(lineCapStyle);
    }

    @Override
    public void setLineDashPattern(float[] pattern, float phase) throws IOException {
        contentStream.setLineDashPattern(pattern, phase);
    }

    @Override
    public void moveTo(float x, float y) throws IOException {
        contentStream.moveTo(mmInPixel(x), mmInPixel(y));
    }

    @Override
    public void lineTo(float x, float y) throws IOException {
        contentStream.lineTo(mmInPixel(x), mmInPixel(y));
    }

    @Override
    public void stroke() throws IOException {
        contentStream.stroke();
    }

    @Override
    public void fill() throws IOException {
        contentStream.fill();
    }

    @Override
    public void fillAndStroke() throws IOException {
        contentStream.fillAndStroke();
    }

    @Override
    public void addRect(float x, float y, float width, float height) throws IOException {
        contentStream.addRect(mmInPixel(x), mmInPixel(y), mmInPixel(width), mmInPixel(height));
    }

    @Override
    public void beginText() throws IOException {
        contentStream.beginText();
    }

    @Override
    public void setTextMatrix(float tx, float ty) throws IOException {
        // Replaces the whole text matrix with a pure translation, so any earlier rotation set
        // through the other overload is dropped.
        contentStream.setTextMatrix(Matrix.getTranslateInstance(mmInPixel(tx), mmInPixel(ty)));
    }

    @Override
    public void setTextMatrix(float tx, float ty, double theta) throws IOException {
        // theta goes straight to Matrix.getRotateInstance and is therefore in radians; only the
        // translation is converted from millimetres.
        contentStream.setTextMatrix(Matrix.getRotateInstance(theta, mmInPixel(tx), mmInPixel(ty)));
    }

    @Override
    public void setLeading(float leading) throws IOException {
        // Leading is given in points and used by newLine to step down between lines.
        contentStream.setLeading(leading);
    }

    @Override
    public void setFont(EFontType fontType, int size) throws IOException {
        PDType0Font font;

        // Only PLAIN and BOLD map to a font from the report resources; any other type is rejected
        // before the stream or the remembered font changes.
        switch (fontType) {
            case PLAIN:
                font = reportResources.getFontPlain();
                break;
            case BOLD:
                font = reportResources.getFontBold();
                break;
            default:
                throw new NoSuchElementException(String.format("Font type %s not supported", fontType));
        }

        contentStream.setFont(font, size);
        // Remembered so later width calculations measure with the same font and size that the
        // stream now draws with.
        fontWrapper = new PDFontWrapper(font, size);
    }

    @Override
    public void newLineAtOffset(float tx, float ty) throws IOException {
        contentStream.newLineAtOffset(mmInPixel(tx), mmInPixel(ty));
    }

    @Override
    public void showText(String text) throws IOException {
        if (Objects.isNull(fontWrapper)) {
            throw new IllegalStateException("Must call setFont() before showText()");
        }
        
        // A null text is silently ignored rather than passed to PDFBox.
        if (Objects.nonNull(text)){
            String correctedText = escapeControlCharacters(text);
            try {
                contentStream.showText(correctedText);
            } catch (IllegalArgumentException ex) {
                // PDFBox throws IllegalArgumentException when the font has no glyph for a
                // character, so the text is sent again with such characters replaced.
                contentStream.showText(escapeUnknownGlyphs(correctedText));
            }
        }
    }

    @Override
    public void showText(String text, float maxWidth) throws IOException {
        if (Objects.isNull(fontWrapper)) {
            throw new IllegalStateException("Must call setFont() before showText()");
        }
        
        // Blank or null text draws nothing, so no suffix alone is ever shown.
        if (Strings.isNotBlank(text)) {
            showText(shrinkToFit(text, maxWidth, TEXT_MAXLENGTH_SUFFIX));
        }
    }

    @Override
    public void showText(String text, EReportAlign align) throws IOException {
        if (Objects.isNull(fontWrapper)) {
            throw new IllegalStateException("Must call setFont() before showText()");
        }
        
        if (Strings.isNotBlank(text)) {
            switch (align) {
                case LEFT:
                    showText(text);
                    break;
                case CENTER:
                    // Shifts the text position left by half the text width, truncated to whole
                    // points by the int cast, draws, then shifts back the same amount so the next
                    // text starts from the original anchor. These offsets go directly to the
                    // stream and are in points.
                    float textWidthCenter = (int) (getTextWidth(text, fontWrapper.getFont(), fontWrapper.getSize()) / 2f);
                    contentStream.newLineAtOffset(-textWidthCenter, 0f);
                    showText(text);
                    contentStream.newLineAtOffset(textWidthCenter, 0f);
                    break;
                case RIGHT:
                    // Right alignment moves left by the full width so the text ends at the current
                    // position; the shift is undone afterwards.
                    float textWidthRight = getTextWidth(text, fontWrapper.getFont(), fontWrapper.getSize());
                    contentStream.newLineAtOffset(-textWidthRight, 0f);
                    showText(text);
                    contentStream.newLineAtOffset(textWidthRight, 0f);
                    break;
                default:
                    throw new IllegalArgumentException("Unsupported alignment: " + align);
            }
        }
    }

    @Override
    public void showText(String text, EReportAlign align, float maxWidth, String paddedSuffix) throws IOException {
        if (Objects.isNull(fontWrapper)) {
            throw new IllegalStateException("Must call setFont() before showText()");
        }
        
        if (Strings.isNotBlank(text)) {
            // Truncation happens before alignment, so the aligned width is that of the shortened
            // text including its suffix.
            showText(shrinkToFit(text, maxWidth, paddedSuffix), align);
        }
    }

    /**
     * Shrinks the text if it is too long by cutting it by one character until
     * everything fits within max width (padded with paddedSuffix).
     *
     * @param text text to shrink
     * @param maxWidth maximum width in mm
     * @param paddedSuffix suffix to show if text is cut
     * @return String with a suffix if text was longer than the maxWidth
     * @throws IOException
     */
    private String shrinkToFit(String text, float maxWidth, String paddedSuffix) throws IOException {
        if (text == null) {
            return null;
        }
        
        // Text that already fits is returned unchanged, with no suffix.
        if (getTextWidth(text, fontWrapper.getFont(), fontWrapper.getSize()) <= mmInPixel(maxWidth)) {
            return text;
        }
        
        String shrunkText = text;
        while (getTextWidth(shrunkText + paddedSuffix, fontWrapper.getFont(), fontWrapper.getSize()) > mmInPixel(maxWidth)) {
            // Each pass takes one character fewer from the original text and measures it with the
            // suffix attached; e.g. with a 20 mm limit (about 56.7 points) the loop stops at the
            // first prefix whose width plus suffix is at most 56.7.
            shrunkText = text.substring(0, shrunkText.length() - 1);
        }

        return shrunkText + paddedSuffix;
    }

    @Override
    public void newLine() throws IOException {
        contentStream.newLine();
    }

    @Override
    public void endText() throws IOException {
        contentStream.endText();
    }

    @Override
    public void drawImageScaleHeight(BufferedImage image, float x, float y, float height, EReportAlign align) throws IOException {
        // calculate logo size
        float scale = mmInPixel(height) / image.getHeight();
        float logoWidth = image.getWidth() * scale;
        float logoHeight = image.getHeight() * scale;

        PDImageXObject imageObject = reportResources.getConvertedImage(image);

        // x is the left edge for LEFT, the horizontal centre for CENTER and the right edge for
        // RIGHT; y is always the bottom edge.
        switch (align) {
            case LEFT:
                contentStream.drawImage(imageObject, mmInPixel(x), mmInPixel(y), logoWidth, logoHeight);
                break;
            case CENTER:
                contentStream.drawImage(imageObject, mmInPixel(x) - logoWidth / 2f, mmInPixel(y), logoWidth, logoHeight);
                break;
            case RIGHT:
                contentStream.drawImage(imageObject, mmInPixel(x) - logoWidth, mmInPixel(y), logoWidth, logoHeight);
                break;
            default:
                throw new IllegalArgumentException("Unsupported alignment: " + align);
        }
    }

    @Override
    public void drawImageScaleWidth(BufferedImage image, float x, float y, float width, EReportAlign align) throws IOException {
        // calculate logo size
        float scale = mmInPixel(width) / image.getWidth();
        float logoWidth = image.getWidth() * scale;
        float logoHeight = image.getHeight() * scale;

        // convert image for the PDF
        PDImageXObject imageObject = reportResources.getConvertedImage(image);

        switch (align) {
            case LEFT:
                contentStream.drawImage(imageObject, mmInPixel(x), mmInPixel(y), logoWidth, logoHeight);
                break;
            case CENTER:
                contentStream.drawImage(imageObject, mmInPixel(x) - logoWidth / 2f, mmInPixel(y), logoWidth, logoHeight);
                break;
            case RIGHT:
                contentStream.drawImage(imageObject, mmInPixel(x) - logoWidth, mmInPixel(y), logoWidth, logoHeight);
                break;
            default:
                throw new IllegalArgumentException("Unsupported alignment: " + align);
        }
    }

    @Override
    public void setStrokingColor(Color color) throws IOException {
        contentStream.setStrokingColor(color);
    }

    @Override
    public void setNonstrokingColor(Color color) throws IOException {
        contentStream.setNonStrokingColor(color);
    }

    @Override
    public void rotate(double degrees, float tx, float ty) throws IOException {
        // Rotates about the point (tx, ty); unlike the drawing methods, tx and ty are not
        // converted from millimetres and are used as points.
        contentStream.transform(Matrix.getRotateInstance(Math.toRadians(degrees), tx, ty));
    }

    @Override
    public void translate(float tx, float ty) throws IOException {
        // The translation is applied to the current transformation in points, without millimetre
        // conversion.
        contentStream.transform(Matrix.getTranslateInstance(tx, ty));
    }

    @Override
    public void storeState() throws IOException {
        // Pair each call with restoreState, which undoes later colour, transform and clip changes.
        contentStream.saveGraphicsState();
    }

    @Override
    public void restoreState() throws IOException {
        contentStream.restoreGraphicsState();
    }

    @Override
    public void clip(float x, float y, float width, float height) throws IOException {
        contentStream.addRect(mmInPixel(x), mmInPixel(y), mmInPixel(width), mmInPixel(height));
        // The clip persists until the graphics state is restored, so callers normally wrap it
        // between storeState and restoreState.
        contentStream.clip();
    }

    /**
     * Prepares a text block by splitting it at line breaks and wrapping the
     * words inside the maximum width in mm. If more than {@code maxLines}
     * lines result, a WrapOutOfBoundsException is thrown.
     *
     * @param text text to wrap
     * @param maxLines maximum number of lines
     * @param maxWidth maximum width in mm
     * @return List<String> containing the wrapped text
     * @throws IOException
     */
    @Override
    public List<String> prepareTextBlock(String text, int maxLines, int maxWidth) throws IOException, WrapOutOfBoundsException {
        if (Objects.isNull(fontWrapper)) {
            throw new IllegalStateException("Must call setFont() before showText()");
        }
        
        List<String> wrappedLines = new ArrayList<>();
        if (Strings.isNotBlank(text)) {
            // Each source line is handled separately, so an explicit line break always starts a
            // new output line; empty lines have width 0 and are kept as empty entries.
            for (final String line : text.split(TEXT_SPLIT_PATTERN)) {
                if (getTextWidth(line, fontWrapper.getFont(), fontWrapper.getSize()) <= mmInPixel(maxWidth)) {
                    wrappedLines.add(line);
                } else {
                    String wrappedLine = "";
                    final String[] parts = line.split(DELIMITER);

                    for (final String part : parts) {
                        // The first word of an output line is always taken even when wider than
                        // maxWidth, so a single long word makes its own overlong line instead of
                        // looping. Added words carry a trailing space, so every wrapped line ends
                        // with one.
                        if (wrappedLine.isEmpty() || getTextWidth(wrappedLine + part, fontWrapper.getFont(), fontWrapper.getSize()) <= mmInPixel(maxWidth)) {
                            wrappedLine += part + DELIMITER;
                        } else {
                            wrappedLines.add(wrappedLine);
                            wrappedLine = part + DELIMITER;
                        }
                    }
                    // Flushes the words collected for the last output line of this source line.
                    wrappedLines.add(wrappedLine);
                }

                // Checked after each source line, so the exception is thrown as soon as the
                // running total exceeds maxLines, before later lines are measured.
                if (wrappedLines.size() > maxLines) {
                    throw new WrapOutOfBoundsException("Textblock is larger than max lines: " + maxLines);
                }
            }
        }

        return wrappedLines;
    }

    private float getTextWidth(String text, PDType0Font font, int fontSize) throws IOException {
        if (Objects.nonNull(text)) {
            String correctedText = escapeControlCharacters(text);

            try {
                // Font widths are in thousandths of the font size; e.g. a width of 500 units at
                // size 10 gives 5 points.
                return font.getStringWidth(correctedText) * fontSize / 1000f;
            } catch (IllegalArgumentException ex) {
                return font.getStringWidth(escapeUnknownGlyphs(correctedText)) * fontSize / 1000f;
            }
        }

        // Null text counts as zero width.
        return 0f;
    }

    private String escapeControlCharacters(String text) {
        // Delegates to ControlCharacter.escape, which substitutes the given replacement character
        // so control characters are not sent to the font.
        return ControlCharacter.escape(text, "\uE99C"); // escape control characters
    }

    private String escapeUnknownGlyphs(String text) throws IOException {
        final StringBuilder buffer = new StringBuilder();

        // Works per UTF-16 char, so each char is tested and replaced on its own.
        for (final char character : text.toCharArray()) {
            if (isCharacterEncodeable(character)) {
                buffer.append(character);
            } else {
                buffer.append('\uE990');
            }
        }

        return buffer.toString();
    }

    private boolean isCharacterEncodeable(char character) {
        try {
            // Encoding is tried only to see whether it fails; the encoded bytes are discarded.
            fontWrapper.getFont().encode(Character.toString(character));
            return true;
        } catch (IOException | IllegalArgumentException ex) {
            return false;
        }
    }

}
