/*
 * Draws ECG rhythm strips for report components: subclasses implement draw and call the protected
 * helpers here to render lead curves, marker ticks, labels, event icons and a calibration pulse.
 * Both lead entry points turn their range, given in milliseconds or as a fraction of the list,
 * into a sample index range. They stroke the curve through drawLeadBySampleRange and then overlay
 * ticks through drawLeadMarkers over the same range, so ticks line up with the curve. Positions
 * are offsets from the component origin, getAbsX and getAbsY. Horizontal distance is duration
 * times the wave scale's millimetres per second divided by 1000, and vertical distance is the
 * sample value scaled by the amplitude scale. Each helper sets its own colour, font or stroke
 * style instead of relying on state left by an earlier call.
 */
package ch.schiller.reporting.component;

import ch.schiller.ecg.data.ISignal;
import ch.schiller.ecg.data.event.EEventType;
import ch.schiller.ecg.data.event.Event;
import ch.schiller.ecg.data.event.IEventList;
import ch.schiller.ecg.data.sample.EMarker;
import ch.schiller.ecg.data.sample.IImmutableSampleList2D;
import ch.schiller.ecg.data.sample.ISampleList;
import ch.schiller.ecg.data.sample.MutableSampleArray;
import ch.schiller.ecg.data.sample.calc.TurningPointCalculator;
import ch.schiller.ecg.data.sample.meta.EPowerlineFilter;
import ch.schiller.ecg.data.sample.meta.Resolution;
import ch.schiller.ecg.data.sample.meta.SamplingFrequency;
import ch.schiller.ecg.data.sample.meta.SignalBandwidthFactory;
import ch.schiller.ecg.data.sample.meta.SignalMetaData;
import ch.schiller.ecg.pdms.model.ETimeScaleFormat;
import ch.schiller.reporting.IAmplitudeScale;
import ch.schiller.reporting.IGraphicsContext;
import ch.schiller.reporting.ReportConfig;
import ch.schiller.reporting.WaveScale;
import ch.schiller.reporting.data.ReportData;
import ch.schiller.reporting.helper.EReportAlign;
import ch.schiller.reporting.helper.ReportFontSize;

import java.awt.Color;
import java.io.IOException;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.Optional;
import java.util.function.IntPredicate;

public abstract class AbstractRhythm extends AbstractReportComponent {

    /**
     * Marker matcher that ticks the P, QRS and T boundaries; it is passed as markerValueMatcher to
     * the lead drawing methods.
     */
    protected static final IntPredicate AVERAGE_MARKER = EMarker.matchAnyOf(EMarker.P_ONSET, EMarker.P_OFFSET,
            EMarker.QRS_ONSET, EMarker.QRS_OFFSET, EMarker.T_OFFSET);
    /**
     * Matches only pacemaker trigger markers, for strips that show pacing spikes.
     */
    protected static final IntPredicate PM_MARKER      = EMarker.matchAnyOf(EMarker.PM_TRIGGER);
    /**
     * Matcher that accepts no marker value, so drawLeadMarkers draws no ticks but still strokes an
     * empty path.
     */
    protected static final IntPredicate NO_MARKER      = EMarker.matchNone();

    /**
     * Vertical offset of labels and event icons above the lead baseline y, in the same units as
     * the coordinates.
     */
    protected static final float BOUNDERY_OFFSET_HEIGHT = 5;
    protected static final float BOUNDERY_OFFSET_WIDTH  = 10;

    /**
     * Stroke style for the calibration pulse drawn by drawScaleSymbol.
     */
    private static final Color SCALESYMBOL_COLOR     = Color.BLUE;
    private static final float SCALESYMBOL_LINEWIDTH = 0.75f;
    
    /**
     * Stroke style for the marker ticks drawn by drawLeadMarkers.
     */
    private static final Color MARKER_COLOR          = Color.RED;
    private static final float MARKER_LINEWIDTH      = 0.75f;


    /**
     * Places the component at the parent origin with a default size of 270 by 150.
     */
    public AbstractRhythm(final ReportConfig config) {

        super(config, 0, 0, 270, 150);
    }

    /**
     * Places the component at the parent origin with the given size.
     */
    public AbstractRhythm(final ReportConfig config,
                    final float width,
                    final float height) {

        super(config, 0, 0, width, height);
    }

    /**
     * Places the component at relX, relY with the given size and the parent's default margins.
     */
    public AbstractRhythm(final ReportConfig config,
                    final float relX,
                    final float relY,
                    final float width,
                    final float height) {

        super(config, relX, relY, width, height);
    }

    /**
     * Full form that also passes explicit margins to the base component.
     */
    public AbstractRhythm(final ReportConfig config,
                    final float marginX,
                    final float marginY,
                    final float relX,
                    final float relY,
                    final float width,
                    final float height) {

        super(config, marginX, marginY, relX, relY, width, height);
    }

    
    /**
     * Subclasses lay out their strips here using the protected helpers below.
     */
    @Override
    public abstract void draw(final IGraphicsContext gfx, final ReportData reportData) throws IOException;


    /**
     * Draws one lead between two millisecond offsets from the start of the list, then adds the
     * optional time label, lead label and event icons selected in config. Ticks are drawn without
     * a J-point tick.
     */
    protected final void drawContinousLead(final IGraphicsContext gfx,
                    final IntPredicate markerValueMatcher,
                    final ISampleList sampleList,
                    final IEventList eventList,
                    final ZonedDateTime recordingStartTime,
                    final long lowerMillis,
                    final long upperMillis,
                    final float x,
                    final float y,
                    final ContinuousConfig config) throws IOException {


        // Millisecond bounds become sample indices through the list's sampling frequency; for
        // example, 2000 to 12000 ms at 500 Hz would give indices 1000 to 6000.
        final int lowerSampleIdx = (int)sampleList.getSignalMetaData().getSamplingFrequency().getSamplesForMilliseconds(lowerMillis);
        final int upperSampleIdx = (int)sampleList.getSignalMetaData().getSamplingFrequency().getSamplesForMilliseconds(upperMillis);
        this.drawLeadBySampleRange(gfx, sampleList, lowerSampleIdx, upperSampleIdx, x, y, config);
        this.drawLeadMarkers(gfx, markerValueMatcher, sampleList, lowerSampleIdx, upperSampleIdx, x, y, config.getScale(), Optional.empty());

        // Total duration of the whole list in milliseconds, used as the end of the relative
        // duration label.
        final int endTime = (int)sampleList.getSignalMetaData().getSamplingFrequency().getMillisecondsForSamples(sampleList.getSampleCount());

        // An absolute clock time from recordingStartTime takes precedence; otherwise the label
        // shows the offset relative to the list duration.
        if (config.hasTimeLabel() && config.hasAbsoluteTime()) {

            this.drawLeadTimestamp(gfx, ETimeScaleFormat.formatMillisecondsAsTime(recordingStartTime, lowerMillis), x, y);
        }
        else if (config.hasTimeLabel()) {

            this.drawLeadTimestamp(gfx, ETimeScaleFormat.formatDuration(lowerMillis, endTime), x, y);
        }
        if (config.hasLeadLabel()) {

            this.drawLeadLabel(gfx, sampleList, x, y);
        }
        // Events come from the report config's selection over eventList and are filtered to this
        // strip's time window in drawEvents.
        if (config.hasEventIcon()) {

            this.drawEvents(gfx, getConfig().getSelectedEvents(eventList), lowerMillis, upperMillis, x, y, config.getScale());
        }
    }

    /**
     * Draws a section of a lead chosen by fractions of the list length, with marker ticks, an
     * optional J-point tick and a lead label shifted right by the configured margin.
     */
    protected final void drawLeadWithLabelAndMarkers(final IGraphicsContext gfx,
                    final IntPredicate markerValueMatcher,
                    final ISampleList sampleList,
                    final float lowerLimit,
                    final float upperLimit,
                    final float x,
                    final float y,
                    final RhythmConfig config) throws IOException {

        // Limits are fractions of the sample count: with 5000 samples, limits of 0.25 and 0.5
        // round to indices 1250 and 2500.
        final int lowerSampleIdx = Math.round(sampleList.getSampleCount() * lowerLimit);
        final int upperSampleIdx = Math.round(sampleList.getSampleCount() * upperLimit);
        this.drawLeadBySampleRange(gfx, sampleList, lowerSampleIdx, upperSampleIdx, x, y, config);
        this.drawLeadMarkers(gfx, markerValueMatcher, sampleList, lowerSampleIdx, upperSampleIdx, x, y, config.getScale(), config.getJPointTimeInMs());
        this.drawLeadLabel(gfx, sampleList, x + (config.getLeadLabelMargin()), y);
    }


    /**
     * Draws a rectangular calibration pulse relative to the component origin: flat for half a
     * width, up by height, across one width, down, then flat for another half width. The total
     * length is 2 × width, and the low level sits height/2 below y.
     */
    protected final void drawScaleSymbol(final IGraphicsContext gfx,
                    final float x,
                    final float y,
                    final float width,
                    final float height) throws IOException {

        gfx.setLineWidth(SCALESYMBOL_LINEWIDTH);
        gfx.setStrokingColor(SCALESYMBOL_COLOR);

        // Butt caps and mitre joins keep the pulse corners square.
        gfx.setLineCapStyle(0);
        gfx.setLineJoinStyle(0);

        // draw test signal
        gfx.moveTo(getAbsX() + x, y + getAbsY() - (height / 2));
        gfx.lineTo(getAbsX() + x + (0.5f * width), y + getAbsY() - (height / 2));
        gfx.lineTo(getAbsX() + x + (0.5f * width), y + getAbsY() - (height / 2) + height);
        gfx.lineTo(getAbsX() + x + (1.5f * width), y + getAbsY() - (height / 2) + height);
        gfx.lineTo(getAbsX() + x + (1.5f * width), y + getAbsY() - (height / 2));
        gfx.lineTo(getAbsX() + x + (2.0f * width), y + getAbsY() - (height / 2));
        gfx.stroke();
    }

    /**
     * Draws the scale label in black.
     */
    protected final void drawScaleLabel(final IGraphicsContext gfx,
                    final float x,
                    final float y,
                    final String scaleLabel) throws IOException {

        this.drawScaleLabel(gfx, x, y, scaleLabel, Color.BLACK);
    }

    /**
     * Draws small plain text at x, y relative to the component origin in the given colour.
     */
    protected final void drawScaleLabel(final IGraphicsContext gfx,
                    final float x,
                    final float y,
                    final String scaleLabel,
                    final Color color) throws IOException {

        // draw scale label
        gfx.beginText();
        gfx.setNonstrokingColor(color);
        // The text matrix is reset to the component origin so that newLineAtOffset positions the
        // text relative to the component and not to an earlier text block.
        gfx.setTextMatrix(getAbsX(), getAbsY());
        gfx.setLeading(9.6f);
        gfx.setFont(IGraphicsContext.EFontType.PLAIN, ReportFontSize.FONT_SMALL_SIZE);

        gfx.newLineAtOffset(x, y);
        gfx.showText(scaleLabel);
        gfx.endText();
    }

    /**
     * Draws the rhythm mode label centred horizontally on the component at height y.
     */
    protected final void drawRhythmModeLabel(final IGraphicsContext gfx,
                    final float y,
                    final String rhythmModeLabel) throws IOException {

        // draw rhythm mode label
        gfx.beginText();
        gfx.setNonstrokingColor(Color.BLACK);
        gfx.setTextMatrix(getAbsX(), getAbsY());
        gfx.setLeading(9.6f);
        gfx.setFont(IGraphicsContext.EFontType.PLAIN, ReportFontSize.FONT_SMALL_SIZE);

        gfx.newLineAtOffset(getWidth() / 2, y);
        gfx.showText(rhythmModeLabel, EReportAlign.CENTER);
        gfx.endText();
    }

    /**
     * Draws the time label in bold, one unit above the top edge of the component.
     */
    protected final void drawContinuousTimeLabel(final IGraphicsContext gfx,
                    final String timeLabel) throws IOException {

        // draw time label
        gfx.beginText();
        gfx.setNonstrokingColor(Color.BLACK);
        gfx.setTextMatrix(getAbsX(), getAbsY());
        gfx.setLeading(9.6f);
        gfx.setFont(IGraphicsContext.EFontType.BOLD, ReportFontSize.FONT_SMALL_SIZE);

        gfx.newLineAtOffset(0, getHeight() + 1);
        gfx.showText(timeLabel);
        gfx.endText();
    }

    /**
     * Draws the filter label right-aligned 5 units inside the right edge at height y.
     */
    protected final void drawFilterLabel(final IGraphicsContext gfx,
                    final float y,
                    final String filterLabel) throws IOException {

        // draw filter type
        gfx.beginText();
        gfx.setNonstrokingColor(Color.BLACK);
        gfx.setTextMatrix(getAbsX(), getAbsY());
        gfx.setLeading(9.6f);
        gfx.setFont(IGraphicsContext.EFontType.PLAIN, ReportFontSize.FONT_SMALL_SIZE);

        gfx.newLineAtOffset(getWidth() - 5, y);
        gfx.showText(filterLabel, EReportAlign.RIGHT);
        gfx.endText();
    }

    /**
     * Strokes the curve for samples lowerSampleIdx up to but not including upperSampleIdx,
     * starting at x, y. Samples are merged into one point per group through
     * TurningPointCalculator, so dense signals are not drawn point by point.
     */
    private void drawLeadBySampleRange(final IGraphicsContext gfx,
                    final ISampleList sampleList,
                    final int lowerSampleIdx,
                    final int upperSampleIdx,
                    final float x,
                    final float y,
                    final IConfig config) throws IOException {

        // create signal curve
        final TurningPointCalculator turningPointCalculator = new TurningPointCalculator();
        final Resolution resolution = sampleList.getSignalMetaData().getResolution();
        final SamplingFrequency samplingFrequency = sampleList.getSignalMetaData().getSamplingFrequency();

        // calculate samples per pixel
        final int sampleCount = (upperSampleIdx - lowerSampleIdx);
        // Strip width in millimetres is the range's duration times millimetres per second divided
        // by 1000; for example, 10000 ms at 25 mm/s gives 250 mm.
        final float width = samplingFrequency.getMillisecondsForSamples(sampleCount) * config.getScale().getMillimeterPerSecond() / 1000f;

        // adapt samples per pixel to configured curve quality
        int samplesPerPixel = Math.max(1, (int)Math.floor(sampleCount / gfx.mmInPixel(width) / getConfig().getCurveQuality().getScale()));


        // Round caps and joins for the curve, unlike the square corners of the calibration pulse.
        gfx.setLineWidth(getConfig().getLineWidth().getValue());
        gfx.setStrokingColor(config.getLineColor());
        gfx.setLineCapStyle(1);
        gfx.setLineJoinStyle(1);

        // If an amplitude limit is set, values beyond ±limit/2 are clamped. hideCurve records that
        // the curve has already been drawn up to the clamp edge.
        boolean useAmplitudeLimit = config.getAmplitudeLimit().isPresent();
        boolean hideCurve = false;

        // The baseline for zero signal is the component's absolute y plus the y offset.
        final float baseline = (getAbsY() + y);
        final float startX = (getAbsX() + x);
        final IAmplitudeScale rhythmAmplitude = config.getScale().getAmplitude();

        // calculate factor to convert signal block resolution to rhythm resolution (resolution * rhythm amplitude scale)
        final Resolution yResolution = Resolution.create(1, rhythmAmplitude.getResolution());
        // The exponent difference between the signal resolution and the target amplitude
        // resolution becomes a power of ten. For example, orders of magnitude of -6 and -3 give a
        // difference of -3 and a factor of 0.001 times the resolution factor and the amplitude
        // scale.
        final int exponentDiff = resolution.getExponent().orderOfMagnitude() - yResolution.getExponent().orderOfMagnitude();
        final double resolutionConvertFactor = (double)resolution.getFactor() * rhythmAmplitude.getScale() * Math.pow(10, exponentDiff);

        // sampleIdx is relative to lowerSampleIdx, and x positions grow linearly with it across
        // the strip width.
        for (int sampleIdx = 0; sampleIdx < sampleCount; sampleIdx += samplesPerPixel) {

            // The last group is shrunk so that it does not reach past the requested range.
            if (sampleIdx + samplesPerPixel > sampleCount)
                samplesPerPixel = (sampleCount - sampleIdx);

            // in case sample range is greater than the sample count of the sample list
            if (sampleIdx + lowerSampleIdx + samplesPerPixel > sampleList.getSampleCount())
                break;

            // The calculator reduces this group of samples to one compressed value and reports
            // whether the lead was off.
            turningPointCalculator.update(sampleList, sampleIdx + lowerSampleIdx, samplesPerPixel);

            // calculate current x position based on total draw length and sample range for this sample
            final float xCoord = (startX + (sampleIdx * width / sampleCount));
            // calculate current y position based on calculated sample, resolution and amplitudeScale
            final float yAmpl = (float)(turningPointCalculator.getCompressedSample() * resolutionConvertFactor);

            // The first point and any lead-off group start a new subpath with moveTo, so no line
            // joins across a lead-off gap.
            if (!useAmplitudeLimit) {

                if (!turningPointCalculator.isLeadOff() && sampleIdx != 0)
                    gfx.lineTo(xCoord, baseline + yAmpl);
                else
                    gfx.moveTo(xCoord, baseline + yAmpl);
            }
            else if (Math.abs(yAmpl) > config.getAmplitudeLimit().get() / 2) {

                // Clamps to +limit/2 or -limit/2 according to the sign of yAmpl.
                float amp = yAmpl > config.getAmplitudeLimit().get() / 2
                                ? config.getAmplitudeLimit().get() / 2
                                : -config.getAmplitudeLimit().get() / 2;

                // Only the first clamped point is joined, drawing the curve up to the edge. Later
                // clamped points only move the pen, so nothing is drawn along the limit line.
                if (!hideCurve && !turningPointCalculator.isLeadOff() && sampleIdx != 0) {

                    hideCurve = true;
                    gfx.lineTo(xCoord, baseline + amp);
                }
                else
                    gfx.moveTo(xCoord, baseline + amp);
            }
            else {

                // Back inside the limit, drawing resumes from the last clamped point, so the curve
                // returns from the edge.
                hideCurve = false;
                if (!turningPointCalculator.isLeadOff() && sampleIdx != 0)
                    gfx.lineTo(xCoord, baseline + yAmpl);
                else
                    gfx.moveTo(xCoord, baseline + yAmpl);
            }
        }
        // A single stroke draws the whole path built in the loop.
        gfx.stroke();
    }

    /**
     * Draws an icon and a running number for each selected event whose timestamp falls in this
     * strip's window.
     */
    private void drawEvents(final IGraphicsContext gfx,
                    final List<Event> events,
                    final long lowerMillis,
                    final long upperMillis,
                    final float x,
                    final float y,
                    final WaveScale scale) throws IOException {

        // The counter increases for every event, including events outside the window, so the
        // number shown is the event's position in the whole selected list.
        int eventCounter = 0;
        for (final Event event : events) {

            eventCounter++;

            // The window is (lowerMillis, upperMillis]; the second clause also shows an event at
            // time 0 on the first strip, which the exclusive lower bound would otherwise drop.
            if (event.getTimestamp() > lowerMillis && event.getTimestamp() <= upperMillis || event.getTimestamp() == 0 && lowerMillis == 0) {

                // draw event symbol
                gfx.beginText();
                gfx.setNonstrokingColor(Color.BLACK);
                gfx.setTextMatrix(getAbsX(), getAbsY());
                gfx.setLeading(9.6f);
                gfx.setFont(IGraphicsContext.EFontType.PLAIN, ReportFontSize.FONT_SMALL_SIZE);

                // The x offset is the time since the strip start in millimetres; for example, an
                // event at 12000 ms on a strip from 10000 ms at 25 mm/s lands 50 mm to the right
                // of x.
                gfx.newLineAtOffset(x + ((event.getTimestamp() - lowerMillis) * scale.getMillimeterPerSecond() / 1000f), y + BOUNDERY_OFFSET_HEIGHT);
                gfx.showText(getIcon(event), EReportAlign.CENTER);

                // The number is placed 2 units to the right of the icon's position.
                gfx.newLineAtOffset(2, 0);
                gfx.showText(String.valueOf(eventCounter), EReportAlign.LEFT);
                gfx.endText();
            }
        }
    }

    /**
     * Writes the signal's localized display name slightly left of x, above the baseline.
     */
    private void drawLeadLabel(final IGraphicsContext gfx,
                    final ISampleList sampleList,
                    final float x,
                    final float y) throws IOException {

        // draw lead label
        gfx.beginText();
        gfx.setNonstrokingColor(Color.BLACK);
        gfx.setTextMatrix(getAbsX(), getAbsY());
        gfx.setFont(IGraphicsContext.EFontType.PLAIN, ReportFontSize.FONT_MEDIUM_SIZE);

        gfx.newLineAtOffset(x - 3, y + BOUNDERY_OFFSET_HEIGHT);
        gfx.showText(sampleList.getSignalMetaData().getSignal().getDisplayName(getConfig().getLocale()));
        gfx.endText();
    }

    /**
     * Right-aligns the timestamp just left of the strip start, 2 units above the baseline.
     */
    private void drawLeadTimestamp(final IGraphicsContext gfx,
                    final String timestamp,
                    final float x,
                    final float y) throws IOException {

        // draw lead timestamp
        gfx.beginText();
        gfx.setNonstrokingColor(Color.BLACK);
        gfx.setTextMatrix(getAbsX(), getAbsY());
        gfx.setFont(IGraphicsContext.EFontType.PLAIN, ReportFontSize.FONT_SMALL_SIZE);

        gfx.newLineAtOffset(x - 1, y + 2);
        gfx.showText(timestamp, EReportAlign.RIGHT);
        gfx.endText();
    }

    /**
     * Draws a short vertical tick, 5 units tall and centred on the curve value, at each sample in
     * the range whose marker value matches. The horizontal mapping is the same as
     * drawLeadBySampleRange, so ticks sit on the curve.
     */
    private void drawLeadMarkers(final IGraphicsContext gfx,
                    final IntPredicate markerValueMatcher,
                    final ISampleList sampleList,
                    final int lowerSampleIdx,
                    final int upperSampleIdx,
                    final float x,
                    final float y,
                    final WaveScale scale,
                    final Optional<Integer> jPointTimeInMs) throws IOException {

        final IAmplitudeScale rhythmAmplitude = scale.getAmplitude();
        final Resolution resolution = sampleList.getSignalMetaData().getResolution();

        // The width is recomputed with the same formula as the curve so that tick x positions
        // match the curve's points.
        final int sampleCount = upperSampleIdx - lowerSampleIdx;
        final float width = sampleList.getSignalMetaData().getSamplingFrequency().getMillisecondsForSamples(sampleCount) * scale.getMillimeterPerSecond() / 1000f;

        gfx.setLineWidth(MARKER_LINEWIDTH);
        gfx.setStrokingColor(MARKER_COLOR);
        gfx.setLineCapStyle(1);
        gfx.setLineJoinStyle(1);

        int jPointTime = 0;
        if (jPointTimeInMs.isPresent())
            jPointTime = jPointTimeInMs.get();

        // The loop stops at the end of the range or at the last sample of the list, whichever
        // comes first.
        for (int sampleIdx = 0; sampleIdx < sampleCount && sampleIdx + lowerSampleIdx <= sampleList.getSampleCount() - 1; sampleIdx++) {

            final int markerValue = sampleList.getMarkerValue(sampleIdx + lowerSampleIdx);
            if (markerValueMatcher.test(markerValue)) {

                // The sample value is converted to the amplitude resolution and scale, then offset
                // by ±2.5 for the two ends of the tick.
                gfx.moveTo(getAbsX() + x + (sampleIdx * width / sampleCount),
                                getAbsY() + y + (float)resolution.convertDoubleToResolution(sampleList.getValue(sampleIdx + lowerSampleIdx),
                                                Resolution.create(1, rhythmAmplitude.getResolution())) * rhythmAmplitude.getScale() + 2.5f);
                gfx.lineTo(getAbsX() + x + (sampleIdx * width / sampleCount),
                                getAbsY() + y + (float)resolution.convertDoubleToResolution(sampleList.getValue(sampleIdx + lowerSampleIdx),
                                                Resolution.create(1, rhythmAmplitude.getResolution())) * rhythmAmplitude.getScale() - 2.5f);

                // With no J-point time the value stays 0 and no extra tick is drawn. Otherwise a
                // second tick is placed jPointTime ms after each QRS offset, measured in samples
                // from that marker, unless that falls past the strip or the end of the list.
                if (jPointTime > 0 && EMarker.matchAnyOf(EMarker.QRS_OFFSET).test(markerValue)) {

                    // jPointTime in milliseconds becomes a sample count; for example, 60 ms at 500
                    // Hz gives 30 samples after the QRS offset.
                    final int jPointOffset = (int)sampleList.getSignalMetaData().getSamplingFrequency().getSamplesForMilliseconds(jPointTime);
                    final int jPointSampleIdx = sampleIdx + jPointOffset;

                    if (jPointSampleIdx < sampleCount && jPointSampleIdx + lowerSampleIdx <= sampleList.getSampleCount() - 1) {
                        gfx.moveTo(getAbsX() + x + (jPointSampleIdx * width / sampleCount),
                                        getAbsY() + y + (float)resolution.convertDoubleToResolution(sampleList.getValue(jPointSampleIdx + lowerSampleIdx),
                                                        Resolution.create(1, rhythmAmplitude.getResolution())) * rhythmAmplitude.getScale() + 2.5f);
                        gfx.lineTo(getAbsX() + x + (jPointSampleIdx * width / sampleCount),
                                        getAbsY() + y + (float)resolution.convertDoubleToResolution(sampleList.getValue(jPointSampleIdx + lowerSampleIdx),
                                                        Resolution.create(1, rhythmAmplitude.getResolution())) * rhythmAmplitude.getScale() - 2.5f);
                    }
                }
            }
        }

        // One stroke covers all ticks; with no matches, the path is empty.
        gfx.stroke();
    }


    /**
     * Manual events get one icon glyph, and every other event type gets the other glyph.
     */
    private String getIcon(final Event event) {

        return (event.getEventType() == EEventType.MANUAL) ? "\uE94D" : "\uE926";
    }

    /**
     * Returns the sample list for signal. If samples is null or does not contain that signal, it
     * returns an empty list with zero samples and undefined bandwidth and frequency, so callers
     * always receive a list to draw from.
     */
    protected ISampleList getSampleList(final IImmutableSampleList2D samples,
                    final ISignal signal) {

        final ISampleList sampleList;
        if (samples != null && samples.getMetaData().containsSignal(signal)) {

            sampleList = samples.getSampleList(signal);
        }
        else
            sampleList = new MutableSampleArray(
                            new SignalMetaData(signal, SignalBandwidthFactory.UNDEFINED, EPowerlineFilter.OFF, Resolution.ONE, SamplingFrequency.UNDEFINED), 0);
        return sampleList;
    }
}
