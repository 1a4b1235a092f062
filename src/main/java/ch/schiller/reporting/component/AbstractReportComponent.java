/*
 * Base for report components laid out as rectangles inside a page, holding the config, page
 * margins, an offset from those margins, and a size. Absolute drawing coordinates are margin plus
 * offset, and the label helper uses them as its text origin. Subclasses also get the locale from
 * the config, translation through that locale, and a "--" placeholder for missing values.
 */
package ch.schiller.reporting.component;

import ch.schiller.commons.EnumTranslator;
import ch.schiller.commons.I18N;
import ch.schiller.commons.Strings;
import ch.schiller.ecg.pdms.model.EInterpretationCategory;
import ch.schiller.reporting.IGraphicsContext;
import ch.schiller.reporting.ReportConfig;
import ch.schiller.reporting.helper.EReportAlign;
import ch.schiller.reporting.helper.ReportFontSize;

import java.awt.Color;
import java.io.IOException;
import java.util.Locale;
import java.util.Objects;

public abstract class AbstractReportComponent implements IReportComponent {

    /**
     * Placeholder shown by valueOrNoData for null or blank values.
     */
    public static final String EMPTY_VALUE = "--";

    private final ReportConfig config;
    private final float marginX;
    private final float marginY;
    private final float relX;
    private final float relY;
    private final float width;
    private final float height;

    /**
     * Takes the margins from the config's paper format; use the other constructor to override
     * them.
     */
    public AbstractReportComponent(ReportConfig config, float relX, float relY, float width, float height) {
        this(config, config.getPaperFormat().getMarginX(), config.getPaperFormat().getMarginY(), relX, relY, width, height);
    }

    public AbstractReportComponent(ReportConfig config, float marginX, float marginY, float relX, float relY, float width, float height) {
        this.config = config;
        this.marginX = marginX;
        this.marginY = marginY;
        this.relX = relX;
        this.relY = relY;
        this.width = width;
        this.height = height;
    }

    /**
     * Places the label using the component's full height.
     */
    protected final void drawCategoryLabel(IGraphicsContext context, EInterpretationCategory category) throws IOException {
        drawCategoryLabel(context, category, getHeight());
    }

    protected final void drawCategoryLabel(IGraphicsContext context, EInterpretationCategory category, float height) throws IOException {
        // Null or Undefined categories draw nothing.
        if (Objects.nonNull(category) && category != EInterpretationCategory.Undefined) {
            context.beginText();
            context.setNonstrokingColor(Color.BLACK);
            context.setTextMatrix(getAbsX(), getAbsY());
            context.setLeading(9.6f);
            context.setFont(IGraphicsContext.EFontType.BOLD, ReportFontSize.FONT_SMALL_SIZE);
            // Moves half the width across and height minus 3 along from the component origin, so
            // width 100 and height 20 give an offset of (50, 17), and centre alignment spreads the
            // text around that point.
            context.newLineAtOffset(getWidth() / 2.0f, height - 3);
            context.showText(EnumTranslator.translate(category, config.getLocale()), EReportAlign.CENTER);
            context.endText();
        }
    }

    protected float getMarginX() {
        return marginX;
    }

    protected float getMarginY() {
        return marginY;
    }

    public final float getRelX() {
        return relX;
    }

    public final float getRelY() {
        return relY;
    }

    protected final float getAbsX() {
        // Example: margin 20 and offset 35 give an absolute x of 55.
        return marginX + relX;
    }

    protected final float getAbsY() {
        return marginY + relY;
    }

    protected final float getWidth() {
        return width;
    }

    public final float getHeight() {
        return height;
    }

    public ReportConfig getConfig() {
        return config;
    }

    public Locale getLocale() {
        return config.getLocale();
    }

    public String translate(Class clazz, String value, Object... parameters) {
        return I18N.translate(clazz, value, getLocale(), parameters);
    }

    public String valueOrNoData(String value) {
        // The null test comes first so Strings.isBlank is only asked about non-null text; both
        // null and blank values become "--".
        return ((value == null) || (Strings.isBlank(value))) ? EMPTY_VALUE : value;
    }
}
