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

/**
 * Draws a rhythm analysis page with rhythms in two columns. The first column shows the first
 * half of the samples; the second column shows the second half in sequential mode and the
 * first half in simultaneous mode.
 */
public final class RhythmOneColumnEnhanced extends AbstractRhythm {

    private final WaveScale rhythmScale;
    private final List<ISignal> signals;
    /**
     * true draws the left column, false the right one; both use the same signal list and bands.
     */
    private final boolean first;
    private final Integer index;

    /**
     * Creates a rhythm component for two columns.
     * E.g.
     * <pre>
     * <code>
     * (12l, II) (12r, II)
     * (12l, V1) (12r, V1)
     * (12l, V6) (12r, V6)
     * (12l, IV) (12r, IV)
     * </code>
     * </pre>
     *
     * @param config      configuration parameters
     * @param signals     list of rhythm signals
     * @param rhythmScale rhythm amplitude scale
     * @param first       <code>true</code> for the first column, otherwise <code>false</code>
     */
    public RhythmOneColumnEnhanced(ReportConfig config, List<ISignal> signals, WaveScale rhythmScale, boolean first) {
        this(config, signals, rhythmScale, first, 0);
    }

    /**
     * Creates a rhythm component for two columns.
     * E.g.
     * <pre>
     * <code>
     * (12l, II) (12r, II)
     * (12l, V1) (12r, V1)
     * (12l, V6) (12r, V6)
     * (12l, IV) (12r, IV)
     * </code>
     * </pre>
     *
     * @param config      configuration parameters
     * @param signals     list of rhythm signals
     * @param rhythmScale rhythm amplitude scale
     * @param first       <code>true</code> for the first column, otherwise <code>false</code>
     * @param index       data index
     */
    public RhythmOneColumnEnhanced(ReportConfig config, List<ISignal> signals, WaveScale rhythmScale, boolean first, Integer index) {
        super(config);
        this.rhythmScale = rhythmScale;
        this.signals = signals;
        this.first = first;
        this.index = index;
    }

    @Override
    public void draw(IGraphicsContext content, ReportData reportData) throws IOException {
        IRhythm10sReportModel restingEcgData = (IRhythm10sReportModel) reportData.getRecordingData();
        // Equal band per signal, with 5 units free at the top and bottom.
        float leadSectionHeight = (getHeight() - 10) / this.signals.size();

        // The left column always shows the first half (fraction 0 to 0.5), whatever the rhythm
        // mode.
        if (this.first) {
            for (int signalIdx = 0; signalIdx < this.signals.size(); signalIdx++) {
                // The filtered list for index is used without a null check in every branch and in
                // the filter label.
                this.drawLeadWithLabelAndMarkers(content, PM_MARKER,
                        restingEcgData.getFilteredRhythm10sSampleList(index).getSampleList(this.signals.get(signalIdx)),
                        0, 0.5f, 10, getHeight() - 5 - ((signalIdx * leadSectionHeight) + (leadSectionHeight / 2f)),
                        new RhythmConfig(this.rhythmScale));
            }
        } else {
            // Sequential mode continues with the second half, so the two columns read as one
            // strip. Simultaneous mode repeats the first half, so both columns show the same time
            // span.
            switch (getConfig().getRhythmMode()) {
            case Sequential:
                for (int signalIdx = 0; signalIdx < this.signals.size(); signalIdx++) {
                    this.drawLeadWithLabelAndMarkers(content, PM_MARKER,
                            restingEcgData.getFilteredRhythm10sSampleList(index).getSampleList(this.signals.get(signalIdx)),
                            0.5f, 1.0f, 10, getHeight() - 5 - ((signalIdx * leadSectionHeight) + (leadSectionHeight / 2f)),
                            new RhythmConfig(this.rhythmScale));
                }
                break;
            case Simultaneous:
                for (int signalIdx = 0; signalIdx < this.signals.size(); signalIdx++) {
                    this.drawLeadWithLabelAndMarkers(content, PM_MARKER,
                            restingEcgData.getFilteredRhythm10sSampleList(index).getSampleList(this.signals.get(signalIdx)),
                            0, 0.5f, 10, getHeight() - 5 - ((signalIdx * leadSectionHeight) + (leadSectionHeight / 2f)),
                            new RhythmConfig(this.rhythmScale));
                }
                break;
            default:
                // Reached only by the right column, before its labels are drawn. The left column
                // never checks the mode here.
                throw new IllegalStateException("Unsupported rhythm mode: " + getConfig().getRhythmMode());
            }
        }

        this.drawCategoryLabel(content, restingEcgData.getRecording().getCategory());

        // draw scale symbol left
        this.drawScaleSymbol(content, 0, getHeight() / 2.0f,
                this.rhythmScale.getMillimeterPerSecond() / 10,
                this.rhythmScale.getYScale());
        this.drawScaleLabel(content, 5.0f, 2.0f, this.rhythmScale.toDisplayString(getConfig().getLocale()));
        // Both columns print the rhythm mode label, translated for the configured locale.
        this.drawRhythmModeLabel(content, 2.0f, EnumTranslator.translate(getConfig().getRhythmMode(), getConfig().getLocale()));
        this.drawFilterLabel(content, 2.0f, restingEcgData.getFilteredRhythm10sSampleList(index).getMetaData().getFilterAsDisplayText(false, getConfig().getLocale()));
    }
}
