/*
 * Draws a page of 10-second rhythm strips. The upper band shows every lead in a grid whose columns
 * split the time either sequentially or simultaneously, according to the configured rhythm mode. A
 * single full-length lead, the first selected rhythm, runs along the bottom. The layout is
 * resolved from the lead count before drawing; the upper band's scale, mode and filter labels
 * follow, then the bottom lead with its own scale and filter labels, and finally the category. All
 * curve data comes from the filtered 10-second list for index.
 */
package ch.schiller.reporting.component.rhythm10s;

import ch.schiller.commons.EnumTranslator;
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

/**
 * Draws long rhythm curves with a duration of 10 seconds.
 */
public final class RhythmGrid extends AbstractRhythm {

    /**
     * Height of the upper grid band, measured downward from getHeight() - 5.
     */
    private static final float SEQUENCE_AREA_HEIGHT = 97.5f;
    /**
     * Height of the bottom single-lead band, which sits above a 5-unit margin.
     */
    private static final float RHYTHM_AREA_HEIGHT = 32.5f;

    private final WaveScale rhythmScale;
    private final Integer index;

    /**
     * Creates a rhythm grid component.
     *
     * @param config      configuration parameters
     * @param rhythmScale rhythm amplitude scale
     */
    public RhythmGrid(ReportConfig config, WaveScale rhythmScale) {
        // Index 0 selects the default data set.
        this(config, rhythmScale, 0);
    }

    /**
     * Creates a rhythm grid component.
     *
     * @param config      configuration parameters
     * @param rhythmScale rhythm amplitude scale
     * @param index       data index
     */
    public RhythmGrid(ReportConfig config, WaveScale rhythmScale, Integer index) {
        super(config);
        this.rhythmScale = rhythmScale;
        this.index = index;
    }

    @Override
    public void draw(IGraphicsContext gfx, ReportData reportData) throws IOException {
        IRhythm10sReportModel recordingData = (IRhythm10sReportModel) reportData.getRecordingData();
        // Throws for an unsupported lead count before anything is drawn.
        LeadSetLayout rhythmLayout = this.getRhythmLayout(recordingData.getLeadConfiguration(), getConfig().getLeadOrder());

        this.drawRhythms(gfx, recordingData.getFilteredRhythm10sSampleList(index), rhythmLayout);

        // draw scale symbol left
        this.drawScaleSymbol(gfx, 0, getHeight() - 5 - (SEQUENCE_AREA_HEIGHT / 2f),
                (this.rhythmScale.getMillimeterPerSecond() / 10),
                this.rhythmScale.getYScale());
        // The upper band's labels sit at y = 45, just past the bottom band, which spans up to 32.5
        // + 5 = 37.5.
        this.drawScaleLabel(gfx, 5.0f, 45, this.rhythmScale.toDisplayString(getConfig().getLocale()));
        this.drawRhythmModeLabel(gfx, 45, EnumTranslator.translate(getConfig().getRhythmMode(), getConfig().getLocale()));
        this.drawFilterLabel(gfx, 45, recordingData.getFilteredRhythm10sSampleList(index).getMetaData().getFilterAsDisplayText(false, getConfig().getLocale()));

        // draw rhythm lead at the bottom
        if (recordingData.getFilteredRhythm10sSampleList(index).getMetaData().containsSignal(getConfig().getSelectedRhythm1())) {
            // Drawn over the full range 0 to 1.0 and centred at 32.5 / 2 + 5 = 21.25.
            this.drawLeadWithLabelAndMarkers(gfx, PM_MARKER, recordingData.getFilteredRhythm10sSampleList(index).getSampleList(getConfig().getSelectedRhythm1()),
                    0, 1.0f, 10, RHYTHM_AREA_HEIGHT / 2f + 5,
                    new RhythmConfig(this.rhythmScale));
        }

        // draw scale symbol left
        this.drawScaleSymbol(gfx, 0, (RHYTHM_AREA_HEIGHT / 2f + 5),
                (this.rhythmScale.getMillimeterPerSecond() / 10),
                this.rhythmScale.getYScale());
        this.drawScaleLabel(gfx, 5.0f, 2.0f, this.rhythmScale.toDisplayString(getConfig().getLocale()));
        this.drawFilterLabel(gfx, 2.0f, recordingData.getFilteredRhythm10sSampleList(index).getMetaData().getFilterAsDisplayText(false, getConfig().getLocale()));

        // Drawn last, after both bands and their labels.
        this.drawCategoryLabel(gfx, recordingData.getRecording().getCategory());
    }

    /**
     * 9, 12 and 15 leads use 3 rows and 16 leads use 4; any other group throws
     * UnsupportedOperationException.
     */
    private LeadSetLayout getRhythmLayout(ELeadConfiguration leadConfig, ELeadOrder leadOrder) {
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

    private void drawRhythms(IGraphicsContext context, IImmutableSampleList2D rhythmSamples, LeadSetLayout leadSetLayout) throws IOException {
        // With 3 rows each row is 32.5 high and row 0 is centred at getHeight() - 21.25; with 4
        // rows each row is 24.375 high.
        float leadSectionHeight = SEQUENCE_AREA_HEIGHT / leadSetLayout.getRowCount();
        // Column width is the total width less 10 units on each side, with the first column
        // starting at x = 10.
        float offset = (getWidth() - 20) / leadSetLayout.getColumnCount();

        for (int colIdx = 0; colIdx < leadSetLayout.getColumnCount(); colIdx++) {
            for (int rowIdx = 0; rowIdx < leadSetLayout.getRowCount(); rowIdx++) {
                ISignal leadSignal = leadSetLayout.getSignal(colIdx, rowIdx);
                ISampleList leadSamples = rhythmSamples.getSampleList(leadSignal);
                float x = 10 + offset * colIdx;
                float y = getHeight() - 5 - ((rowIdx * leadSectionHeight) + (leadSectionHeight / 2f));

                // The rhythm mode is read for every lead. An unsupported mode throws
                // IllegalStateException after the leads before it have already been drawn.
                switch (getConfig().getRhythmMode()) {
                case Sequential:
                    // Column c of N shows the fraction c/N to (c+1)/N of the list. With 4 columns,
                    // column 2 covers 0.5 to 0.75, so the columns together form one continuous
                    // strip.
                    this.drawLeadWithLabelAndMarkers(context, PM_MARKER, leadSamples, 1.0f * colIdx / leadSetLayout.getColumnCount(),
                            1.0f * (colIdx + 1) / leadSetLayout.getColumnCount(), x, y, new RhythmConfig(this.rhythmScale));
                    break;
                case Simultaneous:
                    // Every column shows the same opening 1/N of the list, so leads placed side by
                    // side cover the same time span.
                    this.drawLeadWithLabelAndMarkers(context, PM_MARKER, leadSamples, 0, 1.0f / leadSetLayout.getColumnCount(), x, y,
                            new RhythmConfig(this.rhythmScale));
                    break;
                default:
                    throw new IllegalStateException("Unsupported rhythm mode: " + getConfig().getRhythmMode());
                }
            }
        }
    }

}
