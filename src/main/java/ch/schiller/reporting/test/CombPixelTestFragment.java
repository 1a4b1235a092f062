package ch.schiller.reporting.test;

import ch.schiller.reporting.IGraphicsContext;
import ch.schiller.reporting.ReportConfig;
import ch.schiller.reporting.component.AbstractReportComponent;
import ch.schiller.reporting.data.ReportData;
import ch.schiller.reporting.helper.ReportFontSize;

import java.awt.Color;
import java.io.IOException;

/**
 * This fragment is used to check if all printer pixels are working on the comb.
 */
final class CombPixelTestFragment extends AbstractReportComponent {

	/**
	 * Constructor
	 * 
	 * @param config
	 *            The report config
	 * @param relX
	 *            The relative X position
	 * @param relY
	 *            The relative Y position
	 * @param width
	 *            The width
	 * @param height
	 *            The height
	 */
	public CombPixelTestFragment(ReportConfig config, float relX, float relY, float width, float height) {
		super(config, relX, relY, width, height);
	}

	@Override
	public void draw(IGraphicsContext graphicsContext, ReportData reportData) throws IOException {
		drawFragmentDescription(graphicsContext);
		drawCombTestLines(graphicsContext);
	}

	/**
	 * Draws the test description
	 * 
	 * @param context
	 *            The graphics context
	 * @throws IOException
	 *             Draw failure
	 */
	private void drawFragmentDescription(IGraphicsContext context) throws IOException {
		context.beginText();
		context.setNonstrokingColor(Color.BLACK);
		context.setTextMatrix(getAbsX(), getAbsY() + 180);

		context.setFont(IGraphicsContext.EFontType.BOLD, ReportFontSize.FONT_SMALL_SIZE);
		context.newLineAtOffset(0, 1.5f);
		// A leading of 8 * 1.2 = 9.6 fits the 8 point font. The two newLine calls leave one blank
		// line under the title.
		context.setLeading(ReportFontSize.FONT_SMALL_SIZE * 1.2f);
		context.showText("Comb pixel test");

		context.setFont(IGraphicsContext.EFontType.PLAIN, ReportFontSize.FONT_SMALL_SIZE);
		context.newLine();
		context.newLine();
		context.showText("Check if all pixels on");
		context.newLine();
		context.showText("the comb are working");
		context.newLine();
		context.showText("correctly");
		context.endText();
	}

	/**
	 * Draws test lines for the comb
	 * 
	 * @param context
	 *            The graphics context
	 * @throws IOException
	 *             Draw failure
	 */
	private void drawCombTestLines(IGraphicsContext context) throws IOException {
		context.setLineWidth(3);

		int lineWidth = 80;
		int lineSpace = 10;

		// The start is truncated to an int. With the height of 210 used in Report_PrinterTest this
		// draws 21 lines, one every 10 units.
		for(int y = (int)getAbsY(); y < getAbsY() + getHeight(); y += lineSpace) {
			context.moveTo(getAbsX() + 50, y);
			// Each line falls 80 / 4 = 20 units over its 80-unit length, twice the 10-unit
			// spacing. Consecutive lines therefore overlap in height, and every height is crossed
			// by a slanted stroke.
			context.lineTo(getAbsX() + 50 + lineWidth, y - lineWidth / 4);
			context.stroke();
		}
	}
}
