/*
 * Lays out a resting ECG page with average beats in an upper band and rhythm leads in a lower
 * band. The upper band holds the average beat of every lead in a grid, and the lower band holds up
 * to two selected rhythm leads. Each band gets its own amplitude scale symbol and label. draw
 * first resolves a grid layout from the lead count, then draws the averages and their scale, the
 * rhythm leads and their scale, the filter label and finally the recording category. The index
 * chooses which data set the IRhythm10sReportModel returns, and subclasses can change the per-lead
 * average configuration through createRhythmConfig.
 */
package ch.schiller.reporting.component.rhythm10s;

import ch.schiller.ecg.ELeadConfiguration;
import ch.schiller.ecg.ELeadGroup;
import ch.schiller.ecg.ELeadOrder;
import ch.schiller.ecg.LeadSetLayout;
import ch.schiller.ecg.LeadSetLayouts;
import ch.schiller.ecg.data.ISignal;
import ch.schiller.ecg.data.sample.IImmutableSampleList2D;
import ch.schiller.ecg.data.sample.ISampleList;
import ch.schiller.reporting.IGraphicsContext;
import ch.schiller.reporting.ReportConfig;
import ch.schiller.reporting.WaveScale;
import ch.schiller.reporting.component.AbstractRhythm;
import ch.schiller.reporting.component.RhythmConfig;
import ch.schiller.reporting.data.ReportData;

import java.io.IOException;
import java.util.function.IntPredicate;

/**
 * Draws a grid with averages and rhythms in separate rows.
 */
public abstract class AverageGrid extends AbstractRhythm {

    /**
     * Height of the upper average band, measured downward from getHeight() - 5.
     */
    private static final float AVERAGE_AREA_HEIGHT = 77.5f;
    /**
     * Height of the lower rhythm band, measured upward from y = 5; its two rows are 26.25 high
     * each.
     */
    private static final float RHYTHM_AREA_HEIGHT = 52.5f;

    private final WaveScale averageScale;
    private final WaveScale rhythmScale;
    /**
     * Decides which average sample indices receive markers; passed unchanged to every average
     * lead.
     */
    private final IntPredicate averageMarkers;
    private final Integer index;

    /**
     * Creates the component.
     *
     * @param config        configuration parameters
     * @param averageScale  amplitude scale of average curves
     * @param averageMarker marker predicate for the average curves
     * @param rhythmScale   amplitude scale of rhythm curves
     * @param index         data index
     */
    public AverageGrid(ReportConfig config, WaveScale averageScale, IntPredicate averageMarker,
            WaveScale rhythmScale, Integer index) {
        super(config);

        this.averageScale = averageScale;
        this.rhythmScale = rhythmScale;
        this.averageMarkers = averageMarker;
        this.index = index;
    }

    @Override
    public void draw(IGraphicsContext context, ReportData reportData) throws IOException {
        IRhythm10sReportModel restingEcgData = (IRhythm10sReportModel) reportData.getRecordingData();
        // Throws for an unsupported lead count before anything on the page is drawn.
        LeadSetLayout averageLayout = this.getAverageLayout(restingEcgData.getLeadConfiguration(), getConfig().getLeadOrder());

        this.drawAverages(context, reportData, restingEcgData.getAverage10sSampleList(index), averageLayout);

        // draw scale symbol left
        this.drawScaleSymbol(context, 0, getHeight() - 5 - (AVERAGE_AREA_HEIGHT / 2f),
                (this.averageScale.getMillimeterPerSecond() / 10),
                this.averageScale.getYScale());

        // draw amplitude and filter scale
        this.drawScaleLabel(context, 5.0f, 65, this.averageScale.toDisplayString(getConfig().getLocale()));

        // Without a rhythm list the lower band stays empty and the filter label is skipped, but
        // the rhythm scale symbol and label are still drawn.
        if (restingEcgData.getFilteredRhythm10sSampleList(index) != null) {
            this.drawRhythms(context, restingEcgData.getFilteredRhythm10sSampleList(index));
        }

        // Vertically centred on the rhythm band, at 52.5 / 2 + 5 = 31.25.
        this.drawScaleSymbol(context, 0, RHYTHM_AREA_HEIGHT / 2f + 5,
                (this.rhythmScale.getMillimeterPerSecond() / 10),
                this.rhythmScale.getYScale());
        this.drawScaleLabel(context, 5, 2.0f, this.rhythmScale.toDisplayString(getConfig().getLocale()));

        if (restingEcgData.getFilteredRhythm10sSampleList(index) != null) {
            this.drawFilterLabel(context, 2.0f, restingEcgData.getFilteredRhythm10sSampleList(index).getMetaData().getFilterAsDisplayText(false, getConfig().getLocale()));
        }

        // Drawn last, after both bands and their labels.
        this.drawCategoryLabel(context, restingEcgData.getRecording().getCategory());
    }

    /**
     * Maps the lead count to a row count: 9, 12 and 15 leads use 3 rows and 16 leads use 4, while
     * the column count comes from the returned layout. Any other group throws
     * UnsupportedOperationException.
     */
    private LeadSetLayout getAverageLayout(ELeadConfiguration leadConfig, ELeadOrder leadOrder) {
        switch (ELeadGroup.fromNumberOfLeads(leadConfig.getSignals(leadOrder).size())) {
        case LeadGroup_09:
        case LeadGroup_12:
        case LeadGroup_15:
            return LeadSetLayouts.layoutByRowCount(leadConfig, leadOrder, 3);
        case LeadGroup_16:
            return LeadSetLayouts.layoutByRowCount(leadConfig, leadOrder, 4);
        default:
            throw new UnsupportedOperationException(String.format("Lead configuration %s not supported", leadConfig));
        }
    }

    private void drawAverages(IGraphicsContext context, ReportData reportData, IImmutableSampleList2D averageSamples, LeadSetLayout averageLayout) throws IOException {
        // 12 leads in 3 rows give 77.5 / 3 ≈ 25.83 per row; 16 leads in 4 rows give 19.375.
        float leadSectionHeight = AVERAGE_AREA_HEIGHT / averageLayout.getRowCount();
        // Columns share the width minus 10 units on each side, with the first column starting at x
        // = 10.
        float offset = (getWidth() - 20) / averageLayout.getColumnCount();

        for (int colIdx = 0; colIdx < averageLayout.getColumnCount(); colIdx++) {
            for (int rowIdx = 0; rowIdx < averageLayout.getRowCount(); rowIdx++) {
                ISignal leadSignal = averageLayout.getSignal(colIdx, rowIdx);
                ISampleList leadSamples = averageSamples.getSampleList(leadSignal);
                float x = 10 + offset * colIdx;
                // Row 0 gets the largest y, so successive rows run downward from the top of the
                // band.
                float y = getHeight() - 5 - ((rowIdx * leadSectionHeight) + (leadSectionHeight / 2f));
                // The range 0 to 1.0 draws each average list in full, and a fresh config is
                // requested for every lead.
                this.drawLeadWithLabelAndMarkers(context, this.averageMarkers, leadSamples, 0, 1.0f, x, y, this.createRhythmConfig(reportData));
            }
        }
    }

    /**
     * Creates a rhythm config for an average curve.
     *
     * @param reportData report data
     * @return rhythm configuration
     */
    protected RhythmConfig createRhythmConfig(ReportData reportData) {
        // Default hook: every average lead uses the average scale, and the report data is not used
        // here.
        return new RhythmConfig(this.averageScale);
    }

    private void drawRhythms(IGraphicsContext content, IImmutableSampleList2D rhythmSamples) throws IOException {
        float leadSectionHeight = RHYTHM_AREA_HEIGHT / 2;

        // Each selected rhythm lead is drawn only if the list contains it, so a missing lead
        // leaves its row blank. Rhythm 1 is centred at 57.5 - 13.125 = 44.375.
        if (rhythmSamples.getMetaData().containsSignal(getConfig().getSelectedRhythm1())) {
            this.drawLeadWithLabelAndMarkers(content, PM_MARKER, rhythmSamples.getSampleList(getConfig().getSelectedRhythm1()),
                    0, 1.0f, 10, (RHYTHM_AREA_HEIGHT + 5) - ((0 * leadSectionHeight) + (leadSectionHeight / 2f)),
                    new RhythmConfig(this.rhythmScale));
        }

        // Rhythm 2 is centred at 57.5 - (26.25 + 13.125) = 18.125.
        if (rhythmSamples.getMetaData().containsSignal(getConfig().getSelectedRhythm2())) {
            this.drawLeadWithLabelAndMarkers(content, PM_MARKER, rhythmSamples.getSampleList(getConfig().getSelectedRhythm2()),
                    0, 1.0f, 10, (RHYTHM_AREA_HEIGHT + 5) - ((1 * leadSectionHeight) + (leadSectionHeight / 2f)),
                    new RhythmConfig(this.rhythmScale));
        }
    }
}
