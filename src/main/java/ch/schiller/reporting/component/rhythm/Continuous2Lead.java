/*
 * Draws one page of a continuous rhythm strip with two leads: each row slot holds the first
 * selected lead with the second lead directly below it, and both cover the same time slice. The
 * page number, rows per page and milliseconds per row fix the page's time window in the same way
 * as for the single-lead page. After the rows come the scale symbol, the scale and filter labels,
 * and a time-range label that names both leads.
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
 * Continuous 2 lead Report
 * 
 */
public final class Continuous2Lead extends AbstractRhythm {

    private final WaveScale rhythmScale;
    private final int pageNumber;
    private final int numberOfCurvesPerPage;
    private final long millisPerCurve;

    /**
     *
     * @param config          reports configuration
     * @param rhythmScale     rhythm scale
     * @param pageNumber      page number (page 1 starts with 1)
     * @param numberOfCurvesPerPage The number of rhythm curves to display on each page
     * @param millisPerCurve  number of milliseconds on one rhythm curve
     */
    public Continuous2Lead(final ReportConfig config, final WaveScale rhythmScale, final int pageNumber, final int numberOfCurvesPerPage,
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
     * @throws IOException ioexception
     */
    @Override
    public void draw(final IGraphicsContext context, final ReportData reportData) throws IOException {

        IRhythmReportModel recordingData = (IRhythmReportModel) reportData.getRecordingData();

        // Each row slot is split into two bands, one for each lead; for example, a height of 175
        // with 4 rows gives (175 - 10) / 4 / 2 = 20.625 per band.
        final float leadSectionHeight = (getHeight() - 10f) / numberOfCurvesPerPage / 2f;

        // Start time of the page's first row slot; for example, page 2 with 3 rows of 10000 ms
        // starts at 1 * 3 * 10000 = 30000 ms.
        long offset = ((this.pageNumber - 1) * numberOfCurvesPerPage) * millisPerCurve;

        for (int curveNumber = 0; curveNumber < numberOfCurvesPerPage; curveNumber++) {
            if (recordingData.getFilteredRhythmSampleList().getMetaData().containsSignal(getConfig().getSelectedRhythm1())) {
                // The first lead goes in band 2*curveNumber; with bands of 20.625 and a height of
                // 175, row 1 is centred at 175 - 5 - (41.25 + 10.3125) = 118.4375.
                drawContinousLead(context, PM_MARKER,
                        recordingData.getFilteredRhythmSampleList().getSampleList(getConfig().getSelectedRhythm1()),
                        ((IEventListReportModel) reportData.getRecordingData()).getEventList(),
                        reportData.getRecording().getStartTime(),
                        offset,
                        offset + millisPerCurve,
                        15f,
                        getHeight() - 5f - (curveNumber * 2 * leadSectionHeight + leadSectionHeight / 2f),
                        new ContinuousConfig(rhythmScale, true, true, true, false));
            }

            // Each lead is checked on its own, so one lead can be drawn in a row while the other
            // is left blank.
            if (recordingData.getFilteredRhythmSampleList().getMetaData().containsSignal(getConfig().getSelectedRhythm2())) {
                // The second lead goes in the band just below (2*curveNumber + 1) and uses the
                // same time window, so the two traces line up in time; its ContinuousConfig flags
                // differ from the first lead's.
                drawContinousLead(context, PM_MARKER,
                        recordingData.getFilteredRhythmSampleList().getSampleList(getConfig().getSelectedRhythm2()),
                        ((IEventListReportModel) reportData.getRecordingData()).getEventList(),
                        reportData.getRecording().getStartTime(),
                        offset,
                        offset + millisPerCurve,
                        15f,
                        getHeight() - 5f - ((curveNumber * 2 + 1) * leadSectionHeight + leadSectionHeight / 2f),
                        new ContinuousConfig(rhythmScale, true, false, false, false));
            }
            // Both leads of the next row slot start where this slot ended.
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
        // Recording length in milliseconds from the sample count, stored as an int here and passed
        // to formatTime with each page bound.
        int endTime = (int) samplingFrequency.getMillisecondsForSamples(recordingData.getFilteredRhythmSampleList()
                .getSampleCount());

        String lowerTime = ETimeScaleFormat.formatTime((pageNumber - 1) * numberOfCurvesPerPage * millisPerCurve, endTime);
        String upperTime = ETimeScaleFormat.formatTime(pageNumber * numberOfCurvesPerPage * millisPerCurve, endTime);

        // The label names both selected leads, even if a lead was left undrawn because the
        // recording lacks it.
        drawContinuousTimeLabel(context, lowerTime + " - " + upperTime + " (" + getConfig().getSelectedRhythm1().getDisplayName()
                + ", " + getConfig().getSelectedRhythm2().getDisplayName() + ")");

    }

}
