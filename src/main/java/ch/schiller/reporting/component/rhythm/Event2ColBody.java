package ch.schiller.reporting.component.rhythm;

import ch.schiller.commons.EnumTranslator;
import ch.schiller.ecg.data.ISignal;
import ch.schiller.ecg.data.event.Event;
import ch.schiller.ecg.data.sample.meta.SamplingFrequency;
import ch.schiller.ecg.pdms.model.event.renderer.EventRenderer;
import ch.schiller.ecg.pdms.model.event.renderer.EventTypeRendererConfig;
import ch.schiller.reporting.ERhythmMode;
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

/**
 * 2 lead Event Report
 * 
 */
public final class Event2ColBody extends AbstractRhythm {

    /**
     * The event is dereferenced in draw and in the label, so it must not be null.
     */
    private final Event selectedEvent;

    private final int eventNumber;
    private final WaveScale rhythmScale;

    /**
     * Only the first two entries are drawn; the list must hold at least two.
     */
    private final List<ISignal> signals;
    private final boolean drawFooter;

    /**
     * 
     * @param config     reports configuration
     * @param rhythmScale     rhythm scale
     * @param signals         signals to draw
     * @param selectedEvent       selectedEvent
     * @param eventNumber        event count number
     */
    public Event2ColBody(final ReportConfig config, final WaveScale rhythmScale, final List<ISignal> signals, final Event selectedEvent,
            final int eventNumber) {
        super(config, 270f, 175f);
        this.rhythmScale = rhythmScale;
        this.signals = signals;
        this.selectedEvent = selectedEvent;
        this.eventNumber = eventNumber;
        // This constructor always draws the footer.
        this.drawFooter = true;
    }

    /**
     * 
     * @param config     reports configuration
     * @param relX             relative x coordinate within canvas
     * @param relY             relative y coordinate within canvas
     * @param width       container width
     * @param height      container height
     * @param rhythmScale     rhythm scale
     * @param signals         signals to draw
     * @param selectedEvent       selectedEvent
     * @param eventNumber        event count number
     * @param drawFooter          true if footer is to be drawn
     */
    public Event2ColBody(final ReportConfig config, final float relX, final float relY, final float width,
            final float height, final WaveScale rhythmScale, final List<ISignal> signals, final Event selectedEvent,
            final int eventNumber, final boolean drawFooter) {
        // Position and size come from the caller instead of the fixed 270 x 175 section.
        super(config, relX, relY, width, height);
        this.rhythmScale = rhythmScale;
        this.signals = signals;
        this.selectedEvent = selectedEvent;
        this.eventNumber = eventNumber;
        this.drawFooter = drawFooter;

    }

    /**
     * Draw continuous signal
     *
     * @param context      the graphics context to draw on
     * @param reportData     the report data to draw
     * @throws IOException ioexception
     */
    @Override
    public void draw(final IGraphicsContext context, final ReportData reportData) throws IOException {

        IRhythmReportModel recordingData = (IRhythmReportModel) reportData.getRecordingData();

        // Both columns share one row that spans the full height minus 10.
        final float leadSectionHeight = getHeight() - 10f;

        SamplingFrequency samplingFrequency = recordingData.getFilteredRhythmSampleList().getMetaData().getSamplingFrequency();
        // Recording length in ms; it caps the end of the right column.
        int rhythmLength = (int) samplingFrequency.getMillisecondsForSamples(recordingData.getFilteredRhythmSampleList()
                .getSampleCount());

        // subtract 5 seconds, but ensure time >= 0
        int starttime1 = (this.selectedEvent.getTimestamp() - 5000) >= 0 ? (this.selectedEvent.getTimestamp() - 5000) : 0;
        // first section ends at event time
        int stoptime1 = this.selectedEvent.getTimestamp();
        // second section starts at event time
        int starttime2 = this.selectedEvent.getTimestamp();
        // add 5 seconds, but ensure time <= rhythm length
        int stoptime2 = (this.selectedEvent.getTimestamp() + 5000) <= rhythmLength ? (this.selectedEvent.getTimestamp() + 5000)
                : rhythmLength;

        // The left column shows signals.get(0) before the event and the right column shows
        // signals.get(1) from the event on. An event at 3000 ms in a 6000 ms recording gives 0 to
        // 3000 on the left and 3000 to 6000 on the right.
        if (recordingData.getFilteredRhythmSampleList().getMetaData().containsSignal(signals.get(0))) {
            drawContinousLead(context,
                    PM_MARKER,
                    recordingData.getFilteredRhythmSampleList().getSampleList(signals.get(0)),
                    ((IEventListReportModel) reportData.getRecordingData()).getEventList(),
                    reportData.getRecording().getStartTime(),
                    starttime1,
                    stoptime1,
                    10f,
                    getHeight() - 5f - (leadSectionHeight / 2f),
                    new ContinuousConfig(rhythmScale, true, false, false, false));
        }

        // Throws IndexOutOfBoundsException if signals has fewer than two entries. The column is
        // placed at x = 140.
        if (recordingData.getFilteredRhythmSampleList().getMetaData().containsSignal(signals.get(1))) {
            drawContinousLead(context,
                    PM_MARKER,
                    recordingData.getFilteredRhythmSampleList().getSampleList(signals.get(1)),
                    ((IEventListReportModel) reportData.getRecordingData()).getEventList(),
                    reportData.getRecording().getStartTime(),
                    starttime2,
                    stoptime2,
                    140f,
                    getHeight() - 5f - (leadSectionHeight / 2f),
                    new ContinuousConfig(rhythmScale, true, false, false, false));
        }

        // draw first signal scale
        drawScaleSymbol(context, 0f, getHeight() / 2f,
                rhythmScale.getMillimeterPerSecond() / 10f, rhythmScale.getYScale());

        // Draw footer 

        if (this.drawFooter) {
            drawScaleLabel(context, 5f, 2f, this.rhythmScale.toDisplayString(getConfig().getLocale()));

            // The mode label is always Sequential here, because the two columns are consecutive in
            // time.
            drawRhythmModeLabel(context, 2f, EnumTranslator.translate(ERhythmMode.Sequential, getConfig().getLocale()));

            drawFilterLabel(context, 2f, recordingData.getFilteredRhythmSampleList().getMetaData().getFilterAsDisplayText(false,
                    getConfig().getLocale()));

        }

        // Built per draw so the event texts follow the configured locale.
        EventRenderer eventRenderer = new EventRenderer(new EventTypeRendererConfig(getConfig().getLocale()));

        // draw time
        drawEventTimeLabel(context, eventRenderer);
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

        // Text space starts at the section's absolute origin.
        gfx.setTextMatrix(getAbsX(), getAbsY());

        gfx.setLeading(9.6f);

        gfx.setFont(IGraphicsContext.EFontType.BOLD, ReportFontSize.FONT_SMALL_SIZE);

        // Moves up to just above the section, 1 past its height.
        gfx.newLineAtOffset(0, getHeight() + 1f);

        gfx.showText(String.valueOf(this.eventNumber));

        // Offsets are relative to the start of the previous text, not its end. The number is at 0,
        // the time at 5, the type at 20 and the text at 50.
        gfx.newLineAtOffset(5f, 0f);

        gfx.showText(eventRenderer.getRelativeTime(this.selectedEvent));

        gfx.newLineAtOffset(15f, 0f);

        gfx.showText(eventRenderer.getEventType(this.selectedEvent));

        gfx.newLineAtOffset(30f, 0f);

        gfx.showText(eventRenderer.getEventText1(this.selectedEvent));

        gfx.endText();
    }

}
