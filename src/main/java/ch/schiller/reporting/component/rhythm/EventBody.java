package ch.schiller.reporting.component.rhythm;

import ch.schiller.ecg.data.ISignal;
import ch.schiller.ecg.data.event.Event;
import ch.schiller.ecg.data.sample.meta.SamplingFrequency;
import ch.schiller.ecg.pdms.model.ETimeScaleFormat;
import ch.schiller.ecg.pdms.model.event.renderer.EventRenderer;
import ch.schiller.ecg.pdms.model.event.renderer.EventTypeRendererConfig;
import ch.schiller.reporting.IGraphicsContext;
import ch.schiller.reporting.ReportConfig;
import ch.schiller.reporting.WaveScale;
import ch.schiller.reporting.component.AbstractRhythm;
import ch.schiller.reporting.component.ContinuousConfig;
import ch.schiller.reporting.data.ReportData;
import ch.schiller.reporting.helper.ReportFontSize;

import java.awt.Color;
import java.io.IOException;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Event body.
 * 
 */
public final class EventBody extends AbstractRhythm {

    /**
     * Null only through the eventTime constructor, which draws a plain time range instead of the
     * event label.
     */
    @Nullable
    private final Event selectedEvent;
    /**
     * Centre of the window in ms, taken from the event timestamp when one is given.
     */
    private final int eventTime;
    private final int eventNumber;
    private final WaveScale rhythmScale;
    private final List<ISignal> signals;
    /**
     * Shift of the window in ms; it may be negative or positive.
     */
    private final int offset;
    private final boolean drawFooter;

    /**
     * Initialize a section which plays an event body. The time section is
     * 5seconds before and 5seconds after the event.
     *
     * @param config     reports configuration
     * @param rhythmScale     rhythm scale
     * @param signals         signals to draw
     * @param selectedEvent       event to draw
     * @param eventNumber        event number to display
     */
    public EventBody(final ReportConfig config, final WaveScale rhythmScale, final List<ISignal> signals, final Event selectedEvent,
            final int eventNumber) {
        // An offset of 0 centres the window on the event.
        this(config, rhythmScale, signals, selectedEvent, eventNumber, 0);
    }

    /**
     * Initialize a section which plays an event body. The time section is
     * 5seconds before and 5seconds after the event.
     *
     * @param config     reports configuration
     * @param rhythmScale     rhythm time scale
     * @param signals         signals to draw
     * @param selectedEvent       event to draw
     * @param eventNumber        event number to display
     * @param offset             section offset
     */
    public EventBody(final ReportConfig config, final WaveScale rhythmScale, final List<ISignal> signals, final Event selectedEvent,
            final int eventNumber, final int offset) {
        super(config, 270f, 175f);
        this.rhythmScale = rhythmScale;
        this.signals = signals;
        this.selectedEvent = selectedEvent;
        // selectedEvent must not be null here, since its timestamp is read at construction.
        this.eventTime = selectedEvent.getTimestamp();
        this.eventNumber = eventNumber;
        this.offset = offset;
        this.drawFooter = true;
    }

    /**
     * Initialize a section which plays an event. The time section is 5seconds
     * before and 5seconds after the event.
     *
     * @param config     reports canvas configuration
     * @param relX             relative x coordinate within canvas
     * @param relY             relative y coordinate within canvas
     * @param width       width of container element
     * @param height      height of container element
     * @param rhythmScale     rhythm time scale
     * @param signals         signals to draw
     * @param selectedEvent       event to draw
     * @param eventNumber        event number
     * @param drawFooter          true if footer is to be drawn
     */
    public EventBody(final ReportConfig config, final float relX, final float relY, final float width, final float height,
            final WaveScale rhythmScale, final List<ISignal> signals, final Event selectedEvent, final int eventNumber,
            final boolean drawFooter) {

        // This constructor has no offset; the window is always centred on the event.
        super(config, relX, relY, width, height);
        this.rhythmScale = rhythmScale;
        this.signals = signals;
        this.selectedEvent = selectedEvent;
        this.eventTime = selectedEvent.getTimestamp();
        this.eventNumber = eventNumber;
        this.offset = 0;
        this.drawFooter = drawFooter;
    }

    /**
     * Initialize a section which plays an event. The offset can be &lt;0 or &gt;0.
     * No event is set, so only the time range is labelled.
     *
     * @param config     reports configuration
     * @param rhythmScale     rhythm time scale
     * @param signals         rhythm leads to draw
     * @param eventTime          time of event
     * @param offset             section offset
     */
    public EventBody(final ReportConfig config, final WaveScale rhythmScale, final List<ISignal> signals, final int eventTime,
            final int offset) {
        super(config, 270f, 175f);
        this.rhythmScale = rhythmScale;
        this.signals = signals;
        this.selectedEvent = null;
        // Never shown, because without an event only the time range label is drawn.
        this.eventNumber = -1;
        this.eventTime = eventTime;
        this.offset = offset;
        this.drawFooter = true;
    }

    /**
     * Draw continuous signal.
     *
     * @throws IOException IO exception
     */
    @Override
    public void draw(final IGraphicsContext context, final ReportData reportData) throws IOException {

        IRhythmReportModel recordingData = (IRhythmReportModel) reportData.getRecordingData();

        // One row per signal. 175 high with 3 signals gives (175 - 10) / 3 = 55 per row.
        final float leadSectionHeight = (getHeight() - 10f) / signals.size();

        SamplingFrequency samplingFrequency = recordingData.getFilteredRhythmSampleList().getMetaData().getSamplingFrequency();
        int rhythmLength = (int) samplingFrequency.getMillisecondsForSamples(recordingData.getFilteredRhythmSampleList()
                .getSampleCount());

        // subtract 5 seconds, but ensure time >= 0
        int starttime = ((this.eventTime - 5000) + this.offset) >= 0 ? ((this.eventTime - 5000) + this.offset) : 0;
        // add 5 seconds, but ensure time <= rhythm length
        int stoptime = ((this.eventTime + 5000) + this.offset) <= rhythmLength ? ((this.eventTime + 5000) + this.offset)
                : rhythmLength;

        // limit the time range to what fits into the available width
        int availabletime = (int) ((getWidth() - 20f) / rhythmScale.getMillimeterPerSecond() * 1000);

        // Only the end is cut, so the window keeps its start. Width 270 at 50 mm/s allows (270 -
        // 20) / 50 * 1000 = 5000 ms, so 10000 to 20000 becomes 10000 to 15000. The window is cut
        // after the clamp to the recording bounds.
        if (stoptime - starttime > availabletime) {
            stoptime = starttime + availabletime;
        }

        // Signals fill rows top to bottom in list order. An absent signal leaves its row empty.
        for (int signalIdx = 0; signalIdx < signals.size(); signalIdx++) {

            if (recordingData.getFilteredRhythmSampleList().getMetaData().containsSignal(signals.get(signalIdx))) {
                drawContinousLead(context,
                        PM_MARKER,
                        recordingData.getFilteredRhythmSampleList().getSampleList(signals.get(signalIdx)),
                        ((IEventListReportModel) reportData.getRecordingData()).getEventList(),
                        reportData.getRecording().getStartTime(),
                        starttime,
                        stoptime,
                        10f,
                        getHeight() - 5f - (signalIdx * leadSectionHeight + leadSectionHeight / 2f),
                        new ContinuousConfig(rhythmScale, true, false, false, false));
            }
        }

        // draw first signal scale
        drawScaleSymbol(context, 0f, getHeight() / 2f,
                rhythmScale.getMillimeterPerSecond() / 10f, rhythmScale.getYScale());

        // The footer is drawn only when requested, so stacked sections can share one footer.
        if (this.drawFooter) {
            // Draw footer 
            drawScaleLabel(context, 5f, 2f, rhythmScale.toDisplayString(getConfig().getLocale()));

            // draw filter label
            drawFilterLabel(context, 2f, recordingData.getFilteredRhythmSampleList().getMetaData().getFilterAsDisplayText(false,
                    getConfig().getLocale()));
        }

        // With no event, the label shows the actual drawn range after clamping and trimming.
        if (this.selectedEvent == null) {
            // draw time
            drawTimeLabel(context, starttime, stoptime);
        } else {

            // Built per draw so the event texts follow the configured locale.
            EventRenderer eventRenderer = new EventRenderer(new EventTypeRendererConfig(getConfig().getLocale()));
            // draw time and arrhythmias 
            drawEventTimeLabel(context, eventRenderer);
        }
    }

    /**
     * draw the event time and type at the top body of the section
     *
     * @param gfx the gfx
     * @param eventRenderer renderer for the event texts
     * @throws IOException if an exception occurs while writing the label
     */
    private void drawEventTimeLabel(final IGraphicsContext gfx, final EventRenderer eventRenderer) throws IOException {
        // Every beginText must be closed by the endText below.
        gfx.beginText();

        gfx.setNonstrokingColor(Color.BLACK);

        gfx.setTextMatrix(getAbsX(), getAbsY());

        gfx.setLeading(9.6f);

        gfx.setFont(IGraphicsContext.EFontType.BOLD, ReportFontSize.FONT_SMALL_SIZE);

        // Moves up to just above the section, 1 past its height.
        gfx.newLineAtOffset(0, getHeight() + 1f);

        gfx.showText(String.valueOf(this.eventNumber));

        // Offsets are relative to the start of the previous text. The number is at 0, the time at
        // 5, the type at 20 and the text at 50.
        gfx.newLineAtOffset(5f, 0f);

        gfx.showText(eventRenderer.getRelativeTime(this.selectedEvent));

        gfx.newLineAtOffset(15f, 0f);

        gfx.showText(eventRenderer.getEventType(this.selectedEvent));

        gfx.newLineAtOffset(30f, 0f);

        gfx.showText(eventRenderer.getEventText1(this.selectedEvent));

        gfx.endText();
    }

    /**
     * draw the time at the top body of the section
     *
     * @param gfx  the gfx
     * @param starttime  draw starttime
     * @param endtime    draw endtime
     * @throws IOException if an exception occurs while writing the label
     */
    private void drawTimeLabel(final IGraphicsContext gfx, final int starttime, final int endtime) throws IOException {
        // Every beginText must be closed by the endText below.
        gfx.beginText();

        gfx.setNonstrokingColor(Color.BLACK);

        gfx.setTextMatrix(getAbsX(), getAbsY());

        gfx.setLeading(9.6f);

        gfx.setFont(IGraphicsContext.EFontType.BOLD, ReportFontSize.FONT_SMALL_SIZE);

        // Moves up to just above the section, 1 past its height.
        gfx.newLineAtOffset(0, getHeight() + 1f);

        // draw time range label
        gfx.showText(String.format("%s - %s",
                ETimeScaleFormat.Hour.formatAsTime(starttime),
                ETimeScaleFormat.Hour.formatAsTime(endtime)));

        gfx.endText();
    }

}
