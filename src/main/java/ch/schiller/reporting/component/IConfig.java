/*
 * Wave drawing settings: scale, trace colour and optional amplitude limit.
 */
package ch.schiller.reporting.component;

import ch.schiller.reporting.WaveScale;

import java.awt.Color;
import java.util.Optional;

public interface IConfig {
	
	WaveScale getScale();

	Color getLineColor();
	
	Optional<Float> getAmplitudeLimit();
	
}
