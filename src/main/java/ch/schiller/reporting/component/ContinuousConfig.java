/*
 * Holds the display settings for one continuous strip, which the rhythm drawing code reads: the
 * wave scale, three label toggles, a choice between absolute and relative time, a line colour and
 * an optional amplitude limit. The scale and toggles are fixed at construction. The colour starts
 * black and the limit starts empty, and both can be changed later with their setters.
 */
package ch.schiller.reporting.component;

import ch.schiller.reporting.EWaveSpeed;
import ch.schiller.reporting.IAmplitudeScale;
import ch.schiller.reporting.WaveScale;

import java.awt.Color;
import java.util.Optional;

public final class ContinuousConfig implements IConfig {

    private final WaveScale scale;
    private final boolean   timeLabel;
    private final boolean   leadLabel;
    private final boolean   eventIcon;
    private final boolean   useAbsoluteTime;

    private Color                 lineColor;
    private Optional<Float> amplitudeLimit;


    /**
     * The leadLabel flag comes before timeLabel, which differs from the field order, so callers
     * must pass them in this order.
     */
    public ContinuousConfig(final WaveScale scale,
                    final boolean leadLabel,
                    final boolean timeLabel,
                    final boolean eventIcon,
                    final boolean useAbsoluteTime) {

        this.scale = scale;
        this.leadLabel = leadLabel;
        this.timeLabel = timeLabel;
        this.eventIcon = eventIcon;
        this.useAbsoluteTime = useAbsoluteTime;

        this.lineColor = Color.BLACK;
        this.amplitudeLimit = Optional.empty();
    }


    @Override
    public WaveScale getScale() {

        return scale;
    }


    /**
     * Shortcut to the scale's speed.
     */
    public EWaveSpeed getSpeedScale() {

        return scale.getSpeed();
    }


    public IAmplitudeScale getAmplitudeScale() {

        return scale.getAmplitude();
    }


    public boolean hasLeadLabel() {

        return leadLabel;
    }


    public boolean hasTimeLabel() {

        return timeLabel;
    }


    public boolean hasEventIcon() {

        return eventIcon;
    }


    /**
     * Only takes effect when the time label is on; then it selects clock time instead of a
     * relative duration.
     */
    public boolean hasAbsoluteTime() {

        return useAbsoluteTime;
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


    /**
     * Uses Optional.of, so a null argument throws NullPointerException; there is no setter that
     * clears the limit again. The value is the full span, and the curve is clamped at half of it
     * above and below the baseline.
     */
    public void setAmplitudeLimit(final Float amplitudeLimit) {

        this.amplitudeLimit = Optional.of(amplitudeLimit);
    }
}
