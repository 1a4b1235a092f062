/*
 * Pairs horizontal and vertical scale factors with a vertical resolution and a label.
 */
package ch.schiller.reporting;

import ch.schiller.ecg.data.EResolution;

public interface IScale {

    float getxScale();

    float getyScale();

    EResolution getyResolution();

    String getLabel();
}
