/*
 * Color, name and unit a curve exposes so a chart can draw its caption.
 */
package ch.schiller.reporting.component.chart;

import java.awt.Color;

public interface ICurveLabel {
    Color getColor();
    String getName();
    String getUnit();
}
