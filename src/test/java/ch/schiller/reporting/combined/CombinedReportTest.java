/*
 * Checks how a report made of several formats behaves. Its key and its parameter list come from
 * the parts. A recording type must be supported by every part, while one part accepting the data
 * or asking for a cover page is enough. Attaching and storing take pages only from the parts that
 * accept the data. The XML mapper keeps the name and key of a combined report but drops part keys
 * it cannot resolve.
 */
package ch.schiller.reporting.combined;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.schiller.ecg.ELeadGroup;
import ch.schiller.ecg.pdms.model.ERecordingType;
import ch.schiller.reporting.ERhythmMode;
import ch.schiller.reporting.IReportFormat;
import ch.schiller.reporting.ReportContext;
import ch.schiller.reporting.ReportFixture;
import ch.schiller.reporting.component.DefaultHeader;
import ch.schiller.reporting.config.EnumConfigParamDesc;
import ch.schiller.reporting.data.ReportData;
import ch.schiller.reporting.test.Report_PrinterTest;

import java.util.List;

import org.junit.jupiter.api.Test;

class CombinedReportTest {

    /**
     * Builds a fixture format with a default header and one rhythmMode enum parameter. Every part
     * registers the same parameter, so a combination of two parts is expected to list it once.
     */
    private static ReportFixture.Format part(final String key) {
        final ReportFixture.Format format = new ReportFixture.Format(key, List.of(new DefaultHeader(ReportFixture.config())));
        format.register(new EnumConfigParamDesc<>("rhythmMode", "Rhythm mode", ERhythmMode.class, ERhythmMode.Sequential));
        return format;
    }

    @Test
    void keyAndSupportRulesFollowTheParts() {
        final ReportFixture.Format first = part("A");
        final ReportFixture.Format second = part("B");
        final CombinedReport combined = new CombinedReport("Both", List.of(first, second));
        // The key joins the part keys with "_" inside "COMBINED_[" and "]", so parts A and B give
        // COMBINED_[A_B].
        assertEquals("COMBINED_[A_B]", combined.getKey());
        assertEquals(1, combined.getParameterDescriptions().size());

        // The flags change after the combined report was built, so the assertions below only pass
        // if it asks its parts on each call.
        second.supportsType = false;
        second.supportsData = false;
        second.coverPage = true;
        // One part rejecting the recording type is enough to reject it for the whole combination.
        // One part still accepting the data keeps it accepted until the first part refuses it as
        // well.
        assertFalse(combined.supportsRecordingType(ERecordingType.RestingECG));
        assertTrue(combined.supportsReportData(ReportFixture.data()));
        assertTrue(combined.needsCoverPage(null, ReportFixture.data()));
        first.supportsData = false;
        assertFalse(combined.supportsReportData(ReportFixture.data()));

        // A combination holding the printer test format is expected to support lead group 03,
        // while a combination with no parts supports no lead group at all.
        final CombinedReport printerOnly = new CombinedReport("Printer", List.of(new Report_PrinterTest(), part("C")));
        assertTrue(printerOnly.supportsLeadGroup(ELeadGroup.LeadGroup_03));
        assertFalse(new CombinedReport("None", List.of()).supportsLeadGroup(ELeadGroup.LeadGroup_12));
    }

    @Test
    void attachSkipsPartsThatDoNotSupportTheData() {
        final ReportFixture.Format skipped = part("A");
        skipped.supportsData = false;
        final ReportContext context = new ReportContext();
        // The fixture part refuses the data and adds nothing, so both pages in the context come
        // from the printer test format.
        new CombinedReport("Both", List.of(skipped, new Report_PrinterTest())).attach(context, ReportFixture.data());
        assertEquals(2, context.getPages().size());
    }

    @Test
    void storedCombinedReportHoldsThePagesOfBothParts() {
        final ReportData data = ReportFixture.data();
        // Both parts render into one document: the printer test format's text and the fixture
        // header's patient name both appear. The footer counts three pages, two from the printer
        // format and one from part A.
        final String text = ReportFixture.text(ReportFixture.store(
                new CombinedReport("Both", List.of(new Report_PrinterTest(), part("A"))), data));
        assertTrue(text.contains("Black triangle"));
        assertTrue(text.contains("Jane Example"));
        assertTrue(text.contains("Page 3 of 3"));
    }

    @Test
    void mapperRoundTripDropsUnknownKeys() {
        final IReportFormat unknown = part("Unknown");
        // Each part is written as a report element carrying its key, even a key the mapper cannot
        // resolve back into a format.
        final String xml = CombineReportMapper.marshall(List.of(
                new CombinedReport("Printer and more", List.of(new Report_PrinterTest(), unknown))));
        assertTrue(xml.contains("<report key=\"Unknown\"/>"), xml);

        // Reading back keeps the stored key and display name unchanged, but resolves only known
        // part keys. The Unknown part is therefore dropped from the report list while the key
        // still names it.
        final List<CombinedReport> read = CombineReportMapper.unmarshall(xml);
        assertEquals(1, read.size());
        assertEquals("COMBINED_[FullFormatPrinterTest_Unknown]", read.get(0).getKey());
        assertEquals("Printer and more", read.get(0).getDisplayName(null));
        assertEquals(1, read.get(0).getReports().size());
        assertEquals(Report_PrinterTest.KEY, read.get(0).getReports().get(0).getKey());

        // A document that is not well formed is reported as IllegalArgumentException rather than a
        // parser exception.
        assertThrows(IllegalArgumentException.class, () -> CombineReportMapper.unmarshall("<combinedReports>"));
    }
}
