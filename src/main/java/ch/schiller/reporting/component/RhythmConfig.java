/*
 * Holds the drawing settings for a rhythm wave: a fixed scale and lead label margin, a line colour
 * that starts black, and an amplitude limit and J-point time that stay empty until set. The
 * setters wrap values with Optional.of, so passing null throws NullPointerException, and once set
 * a value cannot be cleared back to empty.
 */
package ch.schiller.reporting.component;

import ch.schiller.reporting.WaveScale;

import java.awt.Color;
import java.util.Optional;

public final class RhythmConfig implements IConfig {
	
	private final WaveScale scale;
	private final int leadLabelMargin;
	
	private Color lineColor;
	private Optional<Float> amplitudeLimit;
	private Optional<Integer> jPointTimeInMs;

	public RhythmConfig(final WaveScale scale) {
		// No lead label margin by default.
		this(scale, 0);
	}
	
	public RhythmConfig(final WaveScale scale, final int leadLabelMargin) {
		this.scale = scale;
		this.leadLabelMargin = leadLabelMargin;
		
		this.lineColor = Color.BLACK;
		this.amplitudeLimit = Optional.empty();
		this.jPointTimeInMs = Optional.empty();
	}
	
	@Override
	public WaveScale getScale() {
		return scale;
	}
	
	public int getLeadLabelMargin() {
		return leadLabelMargin;
	}

	@Override
	public Color getLineColor() {
		return lineColor;
	}

	public void setLineColor(final Color lineColor) {
		this.lineColor = lineColor;
	}
	
	@Override
	public Optional<Float> getAmplitudeLimit() {
		return amplitudeLimit;
	}

	public void setAmplitudeLimit(final Float amplitudeLimit) {
		this.amplitudeLimit = Optional.of(amplitudeLimit);
	}

	public Optional<Integer> getJPointTimeInMs() {
		return jPointTimeInMs;
	}

	public void setJPointTimeInMs(final Integer jPointTimeInMs) {
		this.jPointTimeInMs = Optional.of(jPointTimeInMs);
	}
}
