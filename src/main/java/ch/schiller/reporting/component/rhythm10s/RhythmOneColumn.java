package ch.schiller.reporting.component.rhythm10s;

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
 * Draws a rhythm analysis page with rhythms in a single column. Signals are drawn at the
 * top.
 */
public final class RhythmOneColumn extends AbstractRhythm {

    private final WaveScale rhythmScale;
    private final List<ISignal> signals;
    private final Integer index;

    /**
     * Creates the component using the whole page dimensions.
     *
     * @param config      configuration parameters
     * @param rhythmScale rhythm amplitude scale
     * @param signals     list of rhythm signals
     */
    public RhythmOneColumn(ReportConfig config, WaveScale rhythmScale, List<ISignal> signals) {
        // Uses data index 0.
        this(config, rhythmScale, signals, 0);
    }

    /**
     * Creates the component using the whole page dimensions.
     *
     * @param config      configuration parameters
     * @param rhythmScale rhythm amplitude scale
     * @param signals     list of rhythm signals
     * @param index       data index
     */
    public RhythmOneColumn(ReportConfig config, WaveScale rhythmScale, List<ISignal> signals, Integer index) {
        super(config);
        this.rhythmScale = rhythmScale;
        this.signals = signals;
        this.index = index;
    }

    /**
     * Creates the component.
     *
     * @param config      configuration parameters
     * @param rhythmScale rhythm amplitude scale
     * @param signals     list of rhythm signals
     * @param index       data index
     * @param width       the width
     * @param height      the height
     */
    public RhythmOneColumn(ReportConfig config, WaveScale rhythmScale, List<ISignal> signals, Integer index, float width, float height) {
        super(config, width, height);
        this.rhythmScale = rhythmScale;
        this.signals = signals;
        this.index = index;
    }

    /**
     * Creates the component.
     *
     * @param config      configuration parameters
     * @param rhythmScale rhythm amplitude scale
     * @param signals     list of rhythm signals
     * @param index       data index
     * @param x           the x-coordinate
     * @param y           the y-coordinate
     * @param width       the width
     * @param height      the height
     */
    public RhythmOneColumn(ReportConfig config, WaveScale rhythmScale, List<ISignal> signals, Integer index, float x, float y, float width, float height) {
        super(config, x, y, width, height);
        this.rhythmScale = rhythmScale;
        this.signals = signals;
        this.index = index;
    }

    @Override
    public void draw(IGraphicsContext context, ReportData reportData) throws IOException {
        IRhythm10sReportModel restingEcgData = (IRhythm10sReportModel) reportData.getRecordingData();
        // Equal band per signal, with 5 units free at the top and bottom. For example, height 110
        // and 4 signals give bands of 25, and signal 0 is centred at 92.5.
        float leadSectionHeight = (getHeight() - 10) / this.signals.size();

        // draw the curves
        for (int signalIdx = 0; signalIdx < this.signals.size(); signalIdx++) {
            // A null list skips every curve. The category, scale symbol and scale label are still
            // drawn; only the filter label is skipped.
            if (restingEcgData.getFilteredRhythm10sSampleList(index) != null) {
                // Each signal is drawn over its full length (fraction 0 to 1).
                this.drawLeadWithLabelAndMarkers(context, PM_MARKER,
                        restingEcgData.getFilteredRhythm10sSampleList(index).getSampleList(this.signals.get(signalIdx)),
                        0, 1.0f, 10, getHeight() - 5 - ((signalIdx * leadSectionHeight) + (leadSectionHeight / 2f)),
                        new RhythmConfig(this.rhythmScale));
            }
        }

        this.drawCategoryLabel(context, restingEcgData.getRecording().getCategory());

        // draw scale symbol left
        this.drawScaleSymbol(context, 0, getHeight() / 2.0f,
                (this.rhythmScale.getMillimeterPerSecond() / 10),
                this.rhythmScale.getYScale());
        this.drawScaleLabel(context, 5.0f, 2.0f, this.rhythmScale.toDisplayString(getConfig().getLocale()));
        // Same null guard as for the curves.
        if (restingEcgData.getFilteredRhythm10sSampleList(index) != null) {
            this.drawFilterLabel(context, 2.0f, restingEcgData.getFilteredRhythm10sSampleList(index).getMetaData().getFilterAsDisplayText(false, getConfig().getLocale()));
        }
    }
}
