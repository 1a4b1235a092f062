/*
 * One drawing contract: each report part renders itself onto a graphics context from report data.
 */
package ch.schiller.reporting.component;

import ch.schiller.reporting.IGraphicsContext;
import ch.schiller.reporting.data.ReportData;

import java.io.IOException;

@FunctionalInterface
public interface IReportComponent {

	void draw(final IGraphicsContext content, final ReportData reportData) throws IOException;
}
