package ch.schiller.reporting.resource;

import ch.schiller.reporting.ReportException;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.IdentityHashMap;
import java.util.Map;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

/**
 * Holds all resources required to create a report.
 */
public final class ReportResource {

	/** The used plain font */
	private final PDType0Font fontPlain;

	/** The used bold font */
	private final PDType0Font fontBold;

	/** Holds all converted images */
	private final Map<BufferedImage, PDImageXObject> convertedImages;

	/** The document reference */
	private final PDDocument document;

	/**
	 * Constructor
	 * 
	 * @param document
	 *            The document reference
	 * @param fontSubsetting
	 *            If this is {@code true}, only used characters of a font will be embedded. If this is {@code false} the whole font
	 *            will be embedded.
	 * @throws IOException
	 *             A font stream can not be closed
	 */
	public ReportResource(PDDocument document, boolean fontSubsetting) throws IOException {
		// The cache is keyed by identity, not equality, so it only hits for the very same
		// BufferedImage object. It keeps every converted image alive as long as this resource.
		this.convertedImages = new IdentityHashMap<>();
		this.document = document;

		// The font is loaded into the given document and may be used only there. Any IOException,
		// including one from closing the stream, becomes a ReportException.
		try (InputStream stream = ReportResource.class.getClassLoader()
				.getResourceAsStream("ch/schiller/reporting/resource/font/SchillerSansSC-Regular.ttf")) {
			this.fontPlain = PDType0Font.load(document, stream, fontSubsetting);
		} catch (IOException ex) {
			throw new ReportException("Plain font not found", ex);
		}

		try (InputStream stream = ReportResource.class.getClassLoader()
				.getResourceAsStream("ch/schiller/reporting/resource/font/SchillerSansSC-Bold.ttf")) {
			this.fontBold = PDType0Font.load(document, stream, fontSubsetting);
		} catch (IOException ex) {
			throw new ReportException("Bold font not found", ex);
		}
	}

	/**
	 * Gets the plain font. The font is only valid for the document given in {@link #ReportResource(PDDocument, boolean)}.
	 * 
	 * @return The plain font reference
	 */
	public PDType0Font getFontPlain() {
		return fontPlain;
	}

	/**
	 * Gets the bold font. The font is only valid for the document given in {@link #ReportResource(PDDocument, boolean)}.
	 * 
	 * @return The bold font reference
	 */
	public PDType0Font getFontBold() {
		return fontBold;
	}

	/**
	 * Gets a converted PDF image from the given buffered image. The image is converted on the first call of this method.
	 * Subsequent calls with the exact same instance of {@link BufferedImage} pick up the cached {@link PDImageXObject}.
	 * 
	 * @param image
	 *            The buffered image to convert
	 * @return The converted PDF image
	 * @throws IOException
	 *             The buffered image could not be converted
	 */
	public PDImageXObject getConvertedImage(BufferedImage image) throws IOException {
		// The map is not synchronized, so concurrent calls need outside locking. Reusing the
		// converted object avoids embedding the same image again in the document.
		if(convertedImages.containsKey(image)) {
			return convertedImages.get(image);
		} else {
			// Conversion is lossless and ties the image object to this resource's document.
			PDImageXObject imageXObject = LosslessFactory.createFromImage(document, image);
			convertedImages.put(image, imageXObject);
			return imageXObject;
		}
	}
}
