package ch.schiller.reporting.test;

import ch.schiller.reporting.IGraphicsContext;
import ch.schiller.reporting.ReportConfig;
import ch.schiller.reporting.component.AbstractReportComponent;
import ch.schiller.reporting.data.ReportData;
import ch.schiller.reporting.helper.ReportFontSize;

import java.awt.Color;
import java.io.IOException;

/**
 * This fragment is used to draw rectangles with a specific width.
 */
final class SpeedTestFragment extends AbstractReportComponent {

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
	public SpeedTestFragment(ReportConfig config, float relX, float relY, float width, float height) {
		super(config, relX, relY, width, height);
	}

	@Override
	public void draw(IGraphicsContext graphicsContext, ReportData reportData) throws IOException {
		drawFragmentDescription(graphicsContext);

		// Rows are 30 units apart, from 160 down to 40. Each row is 10 high, and the description
		// starts at 180, above the top row.
		drawRectangleLine(graphicsContext, 50, 160);
		drawRectangleLine(graphicsContext, 25, 130);
		drawRectangleLine(graphicsContext, 20, 100);
		drawRectangleLine(graphicsContext, 10, 70);
		drawRectangleLine(graphicsContext, 5, 40);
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
		context.setLeading(ReportFontSize.FONT_SMALL_SIZE * 1.2f);
		context.showText("Paper feed speed test");

		context.setFont(IGraphicsContext.EFontType.PLAIN, ReportFontSize.FONT_SMALL_SIZE);
		context.newLine();
		context.newLine();
		context.showText("This tests the speed of the printer paper feed. Each row contains rectangles");
		context.newLine();
		context.showText("with a specified width. The with of the rectangles must match the description");
		context.newLine();
		context.showText("+-5% to pass this test.");
		context.endText();
	}

	/**
	 * Draws one line with rectangles of the given width.
	 * 
	 * @param gfxContext
	 *            The graphics context
	 * @param widthInMm
	 *            The rectangle width in mm
	 * @param y
	 *            The Y position
	 * @throws IOException
	 *             Draw failure
	 */
	private void drawRectangleLine(IGraphicsContext gfxContext, int widthInMm, float y) throws IOException {
		// Each label is its own text object, closed before the path operations that follow.
		gfxContext.beginText();
		gfxContext.setNonstrokingColor(Color.BLACK);
		// The label baseline is set 5 below the given row offset.
		gfxContext.setTextMatrix(getAbsX(), getAbsY() + y - 5);
		gfxContext.setFont(IGraphicsContext.EFontType.PLAIN, ReportFontSize.FONT_SMALL_SIZE);
		gfxContext.newLineAtOffset(0, 1.5f);
		gfxContext.setLeading(ReportFontSize.FONT_SMALL_SIZE * 1.2f);
		gfxContext.showText(String.format("%d mm", widthInMm));
		gfxContext.endText();

		gfxContext.setLineWidth(0.75f);
		float rectangleHeight = 10f;
		// Rectangles are 5 apart, so a 25 mm row starts one every 30 units.
		int rectangleDistance = widthInMm + 5;

		// Rectangles start 20 in, leaving room for the label. With width 140 the starts run from
		// 20 up to below 140, giving 3 rectangles in the 50 mm row and 12 in the 5 mm row.
		for(float x = getAbsX() + 20; x < getAbsX() + getWidth(); x += rectangleDistance) {
			gfxContext.moveTo(x, y);
			gfxContext.lineTo(x + widthInMm, y);
			gfxContext.lineTo(x + widthInMm, y + rectangleHeight);
			gfxContext.lineTo(x, y + rectangleHeight);
			gfxContext.lineTo(x, y);
			gfxContext.stroke();
		}
	}
}
