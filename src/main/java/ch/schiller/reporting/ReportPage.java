/*
 * Models one report page as an orientation, the components drawn on it and how many physical pages
 * it spans. draw paints the components in list order, so components appended later, such as the
 * footer ReportContext adds, are drawn last.
 */
package ch.schiller.reporting;

import ch.schiller.reporting.component.IReportComponent;
import ch.schiller.reporting.data.ReportData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ReportPage {
  private final EOrientation orientation;
  private final int pageCount;
  protected final List<IReportComponent> fragments;

  /* single page constructor */
  public ReportPage(EOrientation orientation, List<? extends IReportComponent> fragments) {
    this.orientation = orientation;
    // Copied so that later changes to the caller's list do not alter this page; addFragment
    // appends to this copy.
    this.fragments = new ArrayList<>(fragments);
    this.pageCount = 1;
  }

  /* pageCount > 1: multi-page */
  public ReportPage(EOrientation orientation, List<? extends IReportComponent> fragments, int pageCount) {
    this.orientation = orientation;
    this.fragments = new ArrayList<>(fragments);
    // The count is stored without a check; only values above 1 make isMultiPage true, so 0 or a
    // negative count reads as single-page there.
    this.pageCount = pageCount;
  }

  public EOrientation getOrientation() {
    return orientation;
  }

  public boolean isMultiPage() {
    return pageCount > 1;
  }

  public int getPageCount() {
    return pageCount;
  }

  public void addFragment(IReportComponent fragment) {
    fragments.add(fragment);
  }

  public void draw(IGraphicsContext content, ReportData reportData) throws IOException {
    if (fragments.isEmpty()) {
      // A page with no components is treated as an error rather than drawn blank.
      throw new IllegalStateException("Fragment list is empty");
    }
    for (IReportComponent fragment : fragments) {
      fragment.draw(content, reportData);
    }
  }
}
