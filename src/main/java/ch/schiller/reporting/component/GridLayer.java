/*
 * Draws a two-level chart grid inside the component box: a fine lattice of 0.25-wide lines at
 * every whole unit in a lighter shade, then a coarse lattice of 0.5-wide lines every 5 units in
 * the base shade. Both shades use the hue and saturation of the configured grid colour, and the
 * fine one is 10 lightness points brighter. Thermal printouts get no grid at all.
 */
package ch.schiller.reporting.component;

import ch.schiller.commons.wave.EGridColor;
import ch.schiller.commons.wave.EGridColorLightness;
import ch.schiller.commons.wave.HSLColor;
import ch.schiller.reporting.IGraphicsContext;
import ch.schiller.reporting.ReportConfig;
import ch.schiller.reporting.data.ReportData;

import java.awt.Color;
import java.io.IOException;

public final class GridLayer extends AbstractReportComponent {
	
	/**
	 * Added to the configured lightness for the fine lines only, so they read paler than the
	 * 5-unit lines.
	 */
	private static final int GRID_LIGHTNESS_DELTA = 10;

	/**
	 * Defaults to a 270 by 150 box at the parent origin; the other constructors set the size, or
	 * the size and offset.
	 */
	public GridLayer(final ReportConfig config) {
		super(config, 0f, 0f, 270f, 150f);
	}
	
	public GridLayer(final ReportConfig config, final float width, final float height) {
		super(config, 0f, 0f, width, height);
	}
	
	public GridLayer(final ReportConfig config, final float relX, final float relY, final float width, final float height) {
		super(config, relX, relY, width, height);
	}
	
	@Override
	public void draw(final IGraphicsContext content, final ReportData reportData) throws IOException {
		
		if (getConfig().isThermalPrintout()) {
			return;
		}
		
		// All fine lines are queued as one path and stroked once, so this width and colour apply
		// to every one of them.
		content.setLineWidth(0.25f);
		content.setStrokingColor(getGridlineNarrowColor(getConfig().getGridColor(), getConfig().getGridColorLightness()));
		content.setLineCapStyle(0);
		content.setLineJoinStyle(0);
		
		/**
		 * Horizontal Lines 1mm
		 */
		for (int index = 0; index < (getHeight() + 1); index++) {
			content.moveTo(getAbsX(), getAbsY() + index);
			content.lineTo(getAbsX() + getWidth(), getAbsY() + index);
		}
		
		/**
		 * Vertical Lines 1mm thin
		 */
		for (int index = 0; index < (getWidth() + 1); index++) {
			content.moveTo(getAbsX() + index, getAbsY());
			content.lineTo(getAbsX() + index, getAbsY() + getHeight());
		}
		content.stroke();
		
		/**
		 * 5mm thick
		 */
		content.setLineWidth(0.5f);
		content.setStrokingColor(getGridlineWideColor(getConfig().getGridColor(), getConfig().getGridColorLightness()));
		content.setLineCapStyle(0);
		content.setLineJoinStyle(0);
		
		/**
		 * Horizontal Lines 5mm
		 */
		final int maxIndexY = (int) (getHeight() / 5) + 1;
		// The thick lines run at 0, 5, ... up to the side, so a height of 150 gives 31 lines and
		// a height of 22 gives 5 lines, the last at 20.
		for (int index = 0; index < maxIndexY; index++) {
			content.moveTo(getAbsX(), getAbsY() + (index * 5));
			content.lineTo(getAbsX() + getWidth(), getAbsY() + (index * 5));
		}
		
		/**
		 * Vertical Lines 5mm
		 */
		final int maxIndexX = (int) (getWidth() / 5) + 1;
		for (int index = 0; index < maxIndexX; index++) {
			content.moveTo(getAbsX() + (index * 5), getAbsY());
			content.lineTo(getAbsX() + (index * 5), getAbsY() + getHeight());
		}
		content.stroke();
	}
	
	private Color getGridlineNarrowColor(final EGridColor gridColor, final EGridColorLightness gridColorLightness) {
		return new Color(HSLColor.convertHSLtoARGB(gridColor.getHue(), gridColor.getSaturation(), gridColorLightness.getLightness() + GRID_LIGHTNESS_DELTA));
	}
	
	private Color getGridlineWideColor(final EGridColor gridColor, final EGridColorLightness gridColorLightness) {
		return new Color(HSLColor.convertHSLtoARGB(gridColor.getHue(), gridColor.getSaturation(), gridColorLightness.getLightness()));
	}
}
