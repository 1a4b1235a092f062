/*
 * Base class for report formats. It keeps a fixed key and a set of supported lead groups that
 * starts empty for subclasses to fill. Subclasses add configuration parameter descriptions through
 * registerParameter, and callers read them back as an unmodifiable view. It also offers a layout
 * test that tries to wrap the interpretation text into a bounded block.
 */
package ch.schiller.reporting;

import ch.schiller.ecg.ELeadGroup;
import ch.schiller.reporting.config.ConfigParamDesc;
import ch.schiller.reporting.data.ReportData;
import ch.schiller.reporting.helper.ReportFontSize;
import ch.schiller.reporting.helper.WrapOutOfBoundsException;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

public abstract class AbstractReportFormat implements IReportFormat {

    private final String key;

    protected final Set<ELeadGroup> supportedLeadGroups;

    /**
     * Being a HashSet, registering an equal description twice keeps only one entry.
     */
    protected final Set<ConfigParamDesc<?>> dynamicParameterDescriptions = new HashSet<>();

    public AbstractReportFormat(final String key) {
        this.key = key;
        supportedLeadGroups = EnumSet.noneOf(ELeadGroup.class);
    }

    protected final void registerParameter(final ConfigParamDesc<?> parameterDesc) {
        dynamicParameterDescriptions.add(parameterDesc);
    }

    @Override
    public boolean supportsLeadGroup(final ELeadGroup leadGroup) {
        // A null lead group is never reported as supported.
        if (leadGroup == null) {
            return false;
        }
        return supportedLeadGroups.contains(leadGroup);
    }

    @Override
    public final String getKey() {
        return key;
    }

    @Override
    public Set<ConfigParamDesc> getParameterDescriptions() {
        // The view is read-only for callers but still shows descriptions registered after it was
        // obtained.
        return Collections.unmodifiableSet(dynamicParameterDescriptions);
    }

    protected boolean doesInterpretationFit(final IGraphicsContext context, final ReportData reportData,
            final int maxLines, final int maxWidth) {
        // If interpretation printing is not allowed, the text counts as fitting and true is
        // returned without touching the context. The font is set before wrapping because the wrap
        // is measured in the current font, and that small plain font stays set afterwards. Both a
        // wrap exceeding maxLines or maxWidth and an I/O error give false.
        if (reportData.isInterpretationPrintingAllowed()) {
            try {
                context.setFont(IGraphicsContext.EFontType.PLAIN, ReportFontSize.FONT_SMALL_SIZE);
                context.prepareTextBlock(reportData.getInterpretation(), maxLines, maxWidth);
            } catch (final WrapOutOfBoundsException | IOException ex) {
                return false;
            }
        }
        return true;
    }

}
