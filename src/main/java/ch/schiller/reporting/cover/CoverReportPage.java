/*
 * Adds only a name to an ordinary report page; orientation and components go unchanged to the
 * ReportPage constructor, and getName returns the name as given.
 */
package ch.schiller.reporting.cover;

import ch.schiller.reporting.EOrientation;
import ch.schiller.reporting.ReportPage;
import ch.schiller.reporting.component.IReportComponent;

import java.util.List;

/**
 * A single report page that is known by its name.
 */
public class CoverReportPage extends ReportPage {

    private final String name;

    public CoverReportPage(String name, EOrientation orientation, List<? extends IReportComponent> fragments) {
        super(orientation, fragments);
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
