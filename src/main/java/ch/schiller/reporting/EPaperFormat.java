/*
 * Paper formats, each with a fixed horizontal and vertical margin. FT1 has no vertical margin, and
 * A4 has the largest horizontal one.
 */
package ch.schiller.reporting;

public enum EPaperFormat {
    A4(13.5f, 10f),
    LETTER(5f, 10f),
    FT1(5f, 0f),
    THERMAL_LARGE(5f, 10f);

    private final float marginX;
    private final float marginY;

    private EPaperFormat(float marginX, float marginY) {
        this.marginX = marginX;
        this.marginY = marginY;
    }

    public float getMarginX() {
        return marginX;
    }

    public float getMarginY() {
        return marginY;
    }

}
