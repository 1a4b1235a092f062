/*
 * A CoverReportPage whose page name is fixed to this class's name, passing orientation and
 * components through unchanged.
 */
package ch.schiller.reporting.cover;

import ch.schiller.reporting.EOrientation;
import ch.schiller.reporting.component.AbstractReportComponent;

import java.util.List;

public class CoverReportPageFullInterpretation extends CoverReportPage {

    public CoverReportPageFullInterpretation(EOrientation orientation, List<AbstractReportComponent> fragments) {
        super(CoverReportPageFullInterpretation.class.getName(), orientation, fragments);
    }
}
