/*
 * Draws one page of a continuous rhythm strip: each configured signal is plotted over the time
 * window that belongs to the page number, stacked top to bottom in equal bands. The scale symbol,
 * amplitude and filter labels and a start–end time label are added afterwards. The recording data
 * must implement both IRhythmReportModel and IEventListReportModel, because draw casts it to each.
 * The page window is derived from pageNumber and millisPerCurve.
 */
package ch.schiller.reporting.component.rhythm;

import ch.schiller.ecg.data.ISignal;
import ch.schiller.ecg.data.sample.meta.SamplingFrequency;
import ch.schiller.ecg.pdms.model.ETimeScaleFormat;
import ch.schiller.reporting.IGraphicsContext;
import ch.schiller.reporting.ReportConfig;
import ch.schiller.reporting.WaveScale;
import ch.schiller.reporting.component.AbstractRhythm;
import ch.schiller.reporting.component.ContinuousConfig;
import ch.schiller.reporting.data.ReportData;

import java.io.IOException;
import java.util.List;

/**
 *  Draws a rhythm analysis page containing continuous rhythm curves for one page of the recording.
 */
public final class RhythmLead extends AbstractRhythm {

    private final WaveScale rhythmScale;
    private final List<ISignal> signals;
    /**
     * One-based: page 1 begins at offset 0.
     */
    private final int pageNumber;
    /**
     * Length of the time window shown on one page, and also the step from one page to the next.
     */
    private final long millisPerCurve;

    /**
     * Creates a rhythm analysis component.
     *
     * @param config         configuration parameters
     * @param rhythmScale    rhythm amplitude scale
     * @param signals        list of signals
     * @param pageNumber     current page number
     * @param millisPerCurve milliseconds per lead
     */
    public RhythmLead(ReportConfig config, WaveScale rhythmScale,
            List<ISignal> signals, int pageNumber, long millisPerCurve) {
        // Fixed component size of 270 by 175.
        super(config, 270f, 175f);
        this.rhythmScale = rhythmScale;
        this.signals = signals;
        this.pageNumber = pageNumber;
        this.millisPerCurve = millisPerCurve;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void draw(IGraphicsContext context, ReportData reportData) throws IOException {
        IRhythmReportModel recordingData = (IRhythmReportModel) reportData.getRecordingData();

        // Splits the height minus a 10-unit margin evenly. With 3 signals each band is (175 - 10)
        // / 3 = 55, giving centres at 142.5, 87.5 and 32.5. An empty list yields an infinite float
        // band height but draws no curves, since the loop never runs.
        float leadSectionHeight = (getHeight() - 10) / this.signals.size();
        // Uses long arithmetic because millisPerCurve is long. For example, page 3 with 10000 ms
        // per curve gives offset 20000 and a window from 20000 to 30000.
        long offset = (this.pageNumber - 1) * this.millisPerCurve;

        // draw the curves
        for (int signalIdx = 0; signalIdx < this.signals.size(); signalIdx++) {
            // The fourth ContinuousConfig flag is true only for the topmost lead (index 0).
            this.drawContinousLead(context, PM_MARKER,
                    recordingData.getFilteredRhythmSampleList().getSampleList(this.signals.get(signalIdx)),
                    ((IEventListReportModel) reportData.getRecordingData()).getEventList(),
                    reportData.getRecording().getStartTime(), offset, (offset + this.millisPerCurve), 10,
                    getHeight() - 5 - ((signalIdx * leadSectionHeight) + (leadSectionHeight / 2f)),
                    new ContinuousConfig(this.rhythmScale, true, false, signalIdx == 0, false));
        }

        // draw scale symbol left
        this.drawScaleSymbol(context, 0, getHeight() / 2.0f,
                (this.rhythmScale.getMillimeterPerSecond() / 10),
                this.rhythmScale.getYScale());

        // draw amplitude, filter and time scale
        this.drawScaleLabel(context, 5.0f, 2.0f, this.rhythmScale.toDisplayString(getConfig().getLocale()));
        this.drawFilterLabel(context, 2.0f, recordingData.getFilteredRhythmSampleList().getMetaData().getFilterAsDisplayText(false, getConfig().getLocale()));

        SamplingFrequency samplingFrequency = recordingData.getFilteredRhythmSampleList().getMetaData().getSamplingFrequency();
        // Total recording length in milliseconds, computed from the filtered list's sample count
        // and sampling frequency and narrowed to int for formatTime.
        int endTime = (int) samplingFrequency.getMillisecondsForSamples(recordingData.getFilteredRhythmSampleList().getSampleCount());

        // Uses the same bounds as the drawn window, so the label matches the curves, e.g. 20000
        // and 30000 for page 3.
        String lowerTime = ETimeScaleFormat.formatTime((this.pageNumber - 1) * this.millisPerCurve, endTime);
        String upperTime = ETimeScaleFormat.formatTime(this.pageNumber * this.millisPerCurve, endTime);
        this.drawContinuousTimeLabel(context, lowerTime + " - " + upperTime);
    }
}
