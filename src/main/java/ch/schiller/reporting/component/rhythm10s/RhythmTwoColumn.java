/*
 * Draws a ten-second rhythm strip as two columns of leads, with samples taken from the filtered
 * rhythm sample list at the configured index. The draw method casts the recording data to
 * IRhythm10sReportModel. It splits the component height into equal lead rows sized by the first
 * column, then draws every lead of both columns. After the leads it adds the category, scale
 * symbol, scale label, rhythm mode label and filter label. The two rhythm modes differ only in the
 * range arguments given to the second column: Sequential passes 0.5 to 1, Simultaneous passes 0 to
 * 0.5, the same as the first column.
 */
package ch.schiller.reporting.component.rhythm10s;

import ch.schiller.commons.EnumTranslator;
import ch.schiller.ecg.data.ISignal;
import ch.schiller.reporting.IGraphicsContext;
import ch.schiller.reporting.ReportConfig;
import ch.schiller.reporting.WaveScale;
import ch.schiller.reporting.component.AbstractRhythm;
import ch.schiller.reporting.component.RhythmConfig;
import ch.schiller.reporting.data.ReportData;

import java.io.IOException;
import java.util.List;

public final class RhythmTwoColumn extends AbstractRhythm {

    private final WaveScale rhythmScale;
    private final List<ISignal> signalsFirstColumn;
    private final List<ISignal> signalsSecondColumn;
    /**
     * Selects which filtered rhythm sample list is read for the leads and the filter label; the
     * four-argument constructor passes 0.
     */
    private final Integer index;


    public RhythmTwoColumn(ReportConfig config, WaveScale rhythmScale, List<ISignal> signalsFirstColumn, List<ISignal> signalsSecondColumn) {
        this(config, rhythmScale, signalsFirstColumn, signalsSecondColumn, 0);
    }

    public RhythmTwoColumn(ReportConfig config, WaveScale rhythmScale, List<ISignal> signalsFirstColumn, List<ISignal> signalsSecondColumn, Integer index) {
        super(config);
        this.rhythmScale = rhythmScale;
        this.signalsFirstColumn = signalsFirstColumn;
        this.signalsSecondColumn = signalsSecondColumn;
        this.index = index;
    }

    @Override
    public void draw(IGraphicsContext content, ReportData reportData) throws IOException {
        final IRhythm10sReportModel restingEcgData = (IRhythm10sReportModel) reportData.getRecordingData();
        // Five units are kept free at top and bottom, and row height depends only on the first
        // column's size. Example: height 110 with 4 signals gives rows of 25, so row 0 is centred
        // at y 110 - 5 - 12.5 = 92.5 and row 3 at 17.5.
        final float leadSectionHeight = (getHeight() - 10) / signalsFirstColumn.size();

        switch (getConfig().getRhythmMode()) {
            case Sequential:
                for (int signalIdx = 0; signalIdx < signalsFirstColumn.size(); signalIdx++) {
                    // First-column leads start at x offset 10 and second-column leads at 140, and
                    // the two columns share the same row y positions.
                    drawLeadWithLabelAndMarkers(content,
                            PM_MARKER,
                            restingEcgData.getFilteredRhythm10sSampleList(index).getSampleList(signalsFirstColumn.get(signalIdx)),
                            0,
                            0.5f,
                            10, getHeight() - 5 - (signalIdx * leadSectionHeight + leadSectionHeight / 2),
                            new RhythmConfig(rhythmScale));
                }
                // Range arguments 0.5 to 1 here, against 0 to 0.5 for the first column, are the
                // only difference from the Simultaneous branch.
                for (int signalIdx = 0; signalIdx < signalsSecondColumn.size(); signalIdx++) {
                    drawLeadWithLabelAndMarkers(content,
                            PM_MARKER,
                            restingEcgData.getFilteredRhythm10sSampleList(index).getSampleList(signalsSecondColumn.get(signalIdx)),
                            0.5f,
                            1,
                            140, getHeight() - 5 - (signalIdx * leadSectionHeight + leadSectionHeight / 2),
                            new RhythmConfig(rhythmScale));
                }
                break;
            case Simultaneous:
                for (int signalIdx = 0; signalIdx < signalsFirstColumn.size(); signalIdx++) {
                    drawLeadWithLabelAndMarkers(content,
                            PM_MARKER,
                            restingEcgData.getFilteredRhythm10sSampleList(index).getSampleList(signalsFirstColumn.get(signalIdx)),
                            0,
                            0.5f,
                            10, getHeight() - 5 - (signalIdx * leadSectionHeight + leadSectionHeight / 2),
                            new RhythmConfig(rhythmScale));
                }
                for (int signalIdx = 0; signalIdx < signalsSecondColumn.size(); signalIdx++) {
                    drawLeadWithLabelAndMarkers(content,
                            PM_MARKER,
                            restingEcgData.getFilteredRhythm10sSampleList(index).getSampleList(signalsSecondColumn.get(signalIdx)),
                            0,
                            0.5f,
                            140, getHeight() - 5 - (signalIdx * leadSectionHeight + leadSectionHeight / 2),
                            new RhythmConfig(rhythmScale));
                }
                break;
            default:
                // Any rhythm mode other than Sequential or Simultaneous aborts drawing before
                // labels are written.
                throw new IllegalStateException("Unsupported rhythm mode: " + getConfig().getRhythmMode());
        }

        // Category
        drawCategoryLabel(content, restingEcgData.getRecording().getCategory());

        // The symbol sits at the left edge at mid height, with the speed divided by ten; for
        // example, 25 mm/s becomes 2.5.
        drawScaleSymbol(content,
                0,
                getHeight() / 2,
                this.rhythmScale.getMillimeterPerSecond() / 10f,
                this.rhythmScale.getYScale());

        drawScaleLabel(content, 5, 2, this.rhythmScale.toDisplayString(getConfig().getLocale()));

        drawRhythmModeLabel(content, 2, EnumTranslator.translate(getConfig().getRhythmMode(), getConfig().getLocale()));

        // The filter text comes from the metadata of the same sample list the leads were drawn
        // from.
        drawFilterLabel(content, 2, restingEcgData.getFilteredRhythm10sSampleList(index).getMetaData().getFilterAsDisplayText(false, getConfig().getLocale()));
    }
}
