/*
 * Draws one page of a continuous single-lead rhythm strip: the selected rhythm lead is split into
 * stacked rows, and each row shows the next slice of time. The page number, rows per page and
 * milliseconds per row together fix which time window the page covers. draw() lays out the rows,
 * then adds the scale symbol, the scale and filter labels, and a time-range label that names the
 * lead.
 */
package ch.schiller.reporting.component.rhythm;

import ch.schiller.ecg.data.sample.meta.SamplingFrequency;
import ch.schiller.ecg.pdms.model.ETimeScaleFormat;
import ch.schiller.reporting.IGraphicsContext;
import ch.schiller.reporting.ReportConfig;
import ch.schiller.reporting.WaveScale;
import ch.schiller.reporting.component.AbstractRhythm;
import ch.schiller.reporting.component.ContinuousConfig;
import ch.schiller.reporting.data.ReportData;

import java.io.IOException;

/**
 * Continuous single lead PDF report
 * 
 */
public final class Continuous1Lead extends AbstractRhythm {

    private final WaveScale rhythmScale;
    private final int pageNumber;
    private final int numberOfCurvesPerPage;
    /**
     * Time span of one row; all rows on a page are back to back, so one page covers
     * numberOfCurvesPerPage * millisPerCurve milliseconds.
     */
    private final long millisPerCurve;

    /**
     * 
     * @param config     reports configuration
     * @param rhythmScale     rhythm configured rhythm scale
     * @param pageNumber      the page number (first page starts with 1)
     * @param numberOfCurvesPerPage The number of rhythm curves on each page
     * @param millisPerCurve  number of milliseconds on one rhythm curve
     */
    public Continuous1Lead(final ReportConfig config, final WaveScale rhythmScale, final int pageNumber, final int numberOfCurvesPerPage,
            final long millisPerCurve) {
        super(config, 270f, 175f);
        this.rhythmScale = rhythmScale;
        this.pageNumber = pageNumber;
        this.numberOfCurvesPerPage = numberOfCurvesPerPage;
        this.millisPerCurve = millisPerCurve;

    }

    /**
     * Draw continuous signal
     *
     * @throws IOException IO exception
     */
    @Override
    public void draw(final IGraphicsContext context, final ReportData reportData) throws IOException {

        IRhythmReportModel recordingData = (IRhythmReportModel) reportData.getRecordingData();

        // Splits the height, less 5 units of margin at top and bottom, into one equal band per
        // row; for example, a height of 175 with 4 rows gives bands of 41.25.
        final float leadSectionHeight = (getHeight() - 10f) / numberOfCurvesPerPage;

        // Start time of the page's first row; for example, page 3 with 4 rows of 10000 ms starts
        // at 2 * 4 * 10000 = 80000 ms.
        long offset = (pageNumber - 1) * numberOfCurvesPerPage * millisPerCurve;

        for (int curveNumber = 0; curveNumber < numberOfCurvesPerPage; curveNumber++) {
            // If the recording lacks the selected lead, the row is left blank, but the offset
            // still advances so later rows keep their time position.
            if (recordingData.getFilteredRhythmSampleList().getMetaData().containsSignal(getConfig().getSelectedRhythm1())) {
                // The y value is the centre of this row's band, counted down from the top margin;
                // with bands of 41.25 and a height of 175, row 0 is centred at 175 - 5 - 20.625 =
                // 149.375.
                drawContinousLead(context,
                        PM_MARKER,
                        recordingData.getFilteredRhythmSampleList().getSampleList(getConfig().getSelectedRhythm1()),
                        ((IEventListReportModel) reportData.getRecordingData()).getEventList(),
                        reportData.getRecording().getStartTime(),
                        offset,
                        offset + millisPerCurve,
                        15f,
                        getHeight() - 5f - (curveNumber * leadSectionHeight + leadSectionHeight / 2f),
                        new ContinuousConfig(rhythmScale, false, true, true, false));
            }
            // Moves the window on by one row, so row i covers [start + i*millisPerCurve, start +
            // (i+1)*millisPerCurve).
            offset += millisPerCurve;

        }

        // draw first signal scale 
        drawScaleSymbol(context, 0f, getHeight() / 2f,
                rhythmScale.getMillimeterPerSecond() / 10f, rhythmScale.getYScale());

        // Draw header and footer 
        drawScaleLabel(context, 5f, 2f, this.rhythmScale.toDisplayString(getConfig().getLocale()));

        drawFilterLabel(context, 2f, recordingData.getFilteredRhythmSampleList().getMetaData().getFilterAsDisplayText(false,
                getConfig().getLocale()));

        // draw time
        SamplingFrequency samplingFrequency = recordingData.getFilteredRhythmSampleList().getMetaData().getSamplingFrequency();
        // Total length of the filtered recording in milliseconds, worked out from its sample count
        // and sampling frequency; it is passed with each bound to formatTime.
        long endTime = samplingFrequency.getMillisecondsForSamples(recordingData.getFilteredRhythmSampleList().getSampleCount());

        String lowerTime = ETimeScaleFormat.formatTime((pageNumber - 1) * numberOfCurvesPerPage * millisPerCurve, endTime);
        // The upper bound is the start of the next page; it is not clamped to endTime, so on the
        // last page it can lie past the end of the recording.
        String upperTime = ETimeScaleFormat.formatTime(pageNumber * numberOfCurvesPerPage * millisPerCurve, endTime);

        drawContinuousTimeLabel(context, lowerTime + " - " + upperTime + " (" + getConfig().getSelectedRhythm1().getDisplayName() + ")");

    }

}
