package ch.schiller.reporting.test;

import ch.schiller.reporting.IGraphicsContext;
import ch.schiller.reporting.ReportConfig;
import ch.schiller.reporting.component.AbstractReportComponent;
import ch.schiller.reporting.data.ReportData;
import ch.schiller.reporting.helper.ReportFontSize;

import java.awt.Color;
import java.io.IOException;

/**
 * This fragment is used to draw a test pattern to check the overcurrent detection of the printer.
 */
final class OvercurrentFragment extends AbstractReportComponent {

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
	public OvercurrentFragment(ReportConfig config, float relX, float relY, float width, float height) {
		super(config, relX, relY, width, height);
	}

	@Override
	public void draw(IGraphicsContext graphicsContext, ReportData reportData) throws IOException {
		drawFragmentDescription(graphicsContext);
		drawTriangle(graphicsContext);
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
		context.showText("Black triangle");

		context.setFont(IGraphicsContext.EFontType.PLAIN, ReportFontSize.FONT_SMALL_SIZE);
		context.newLine();
		context.newLine();
		context.showText("Must be solid black up");
		context.newLine();
		context.showText("to the marker");
		context.endText();
	}

	/**
	 * Draws the filled triangle and the marker line
	 * 
	 * @param context
	 *            The graphics context
	 * @throws IOException
	 *             Draw failure
	 */
	private void drawTriangle(IGraphicsContext context) throws IOException {
		// The line width affects only the marker stroke, not the fill.
		context.setLineWidth(2);
		// This is a right triangle with 90-unit legs, its base at +70 and its vertical side at the
		// right. At height h above the base the black run is 90 - h wide. The fill uses the
		// nonstroking color set to black in drawFragmentDescription, which runs first.
		context.moveTo(getAbsX(), getAbsY() + 70);
		context.lineTo(getAbsX() + 90, getAbsY() + 70);
		context.lineTo(getAbsX() + 90, getAbsY() + 70 + 90);
		context.lineTo(getAbsX(), getAbsY() + 70);
		context.fill();

		// The marker sits 40 above the base, where the black run is 90 - 40 = 50 units wide.
		context.moveTo(getAbsX(), getAbsY() + 70 + 40);
		context.lineTo(getAbsX() + 90, getAbsY() + 70 + 40);
		context.stroke();
	}
}
