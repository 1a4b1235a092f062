/*
 * Collects a report's pages in order and completes them in finalizeReport. When a cover page is
 * required it is inserted first, and then each page gets a DefaultFooter with its 1-based number,
 * the total page count and one shared print time. Pages and the cover flag must be set before
 * finalizing.
 */
package ch.schiller.reporting;

import ch.schiller.reporting.component.DefaultFooter;
import ch.schiller.reporting.cover.CoverPageFactory;
import ch.schiller.reporting.data.ReportData;

import java.io.IOException;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReportContext implements IReportContext {
  private final List<ReportPage> pages = new ArrayList<>();
  private boolean coverPageRequired;

  @Override
  public void setCoverPageRequired(boolean coverPageRequired) {
    this.coverPageRequired = coverPageRequired;
  }

  @Override
  public void addPage(ReportPage page) {
    pages.add(page);
  }

  @Override
  public List<ReportPage> getPages() {
    // Read-only view backed by the live list, so pages added later, including the cover, appear in
    // it.
    return Collections.unmodifiableList(pages);
  }

  @Override
  public void finalizeReport(ReportData reportData) throws IOException {
    // Captured once so that every footer shows the same print time.
    final ZonedDateTime printed = ZonedDateTime.now();
    // The cover is inserted before the footers are added, so it becomes page 1 and counts in the
    // total; with three added pages each footer then reads out of 4.
    if (coverPageRequired) {
      pages.add(0, new CoverPageFactory().createFullInterpretationCoverPage(reportData));
    }
    for (int pageIdx = 0; pageIdx < pages.size(); ++pageIdx) {
      pages.get(pageIdx).addFragment(new DefaultFooter(reportData.getReportConfig(), pageIdx + 1, pages.size(), printed));
    }
  }
}
