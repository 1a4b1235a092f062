/*
 * Tests ReportLookup, the shared instance from getDefault that holds the report formats. Formats
 * registered on the class path are found by recording type, lead group and key, and an
 * IReportFormatReference resolves its key through it. init(folder) swaps in the formats that the
 * folder's jars register. Since init changes the shared instance, each test saves its private
 * reports field by reflection beforehand and puts it back afterwards, so later tests again see the
 * class path formats.
 */
package ch.schiller.reporting.provider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.schiller.ecg.ELeadGroup;
import ch.schiller.ecg.pdms.model.ERecordingType;
import ch.schiller.reporting.IReportFormat;
import ch.schiller.reporting.IReportFormatReference;
import ch.schiller.reporting.ReportException;
import ch.schiller.reporting.ReportFixture;
import ch.schiller.reporting.test.Report_PrinterTest;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReportLookupTest {

    /**
     * An extension format that only the jar built in the test registers, for 12-lead resting ECGs.
     */
    public static final class JarFormat extends ReportFixture.Format {
        /**
         * ServiceLoader creates this class through its public no-argument constructor, which needs
         * the class to be public and static.
         */
        public JarFormat() {
            super("JarFormat");
            // Narrowing to 12 leads here, and to resting ECG below, is why the init test expects
            // one format for 12 leads and none for 16 leads or Holter.
            supportedLeadGroups.retainAll(List.of(ELeadGroup.LeadGroup_12));
        }

        @Override
        public boolean supportsRecordingType(final ERecordingType recordingType) {
            return recordingType == ERecordingType.RestingECG;
        }
    }

    @TempDir
    Path folder;

    private Object classPathFormats;

    @BeforeEach
    void keepSharedList() throws Exception {
        // This keeps the object the field points to, not a copy, so the restore only brings back
        // the old formats if init assigns a new list rather than editing this one.
        classPathFormats = reportsField().get(ReportLookup.getDefault());
    }

    @AfterEach
    void restoreSharedList() throws Exception {
        reportsField().set(ReportLookup.getDefault(), classPathFormats);
    }

    private static Field reportsField() throws NoSuchFieldException {
        final Field field = ReportLookup.class.getDeclaredField("reports");
        field.setAccessible(true);
        return field;
    }

    @Test
    void findsTheRegisteredPrinterTestReportByTypeGroupAndKey() {
        final ReportLookup lookup = ReportLookup.getDefault();
        assertTrue(lookup.getReports(ERecordingType.HolterECG).stream().anyMatch(Report_PrinterTest.class::isInstance));
        assertTrue(lookup.getReports(ERecordingType.RestingECG, ELeadGroup.LeadGroup_16).stream()
                .anyMatch(Report_PrinterTest.class::isInstance));
        assertTrue(lookup.getReport(Report_PrinterTest.KEY).orElseThrow() instanceof Report_PrinterTest);
        assertFalse(lookup.getReport("NoSuchKey").isPresent());
    }

    @Test
    void referenceResolvesKnownKeysAndNamesAnUnknownOne() {
        // The lambda supplies only the key. getReferencedFormat looks that key up, and for a key
        // that is not registered it throws IllegalStateException naming the key in square
        // brackets.
        final IReportFormatReference known = () -> Report_PrinterTest.KEY;
        assertEquals(Report_PrinterTest.KEY, known.getReferencedFormat().getKey());
        final IReportFormatReference unknown = () -> "Missing";
        final IllegalStateException ex = assertThrows(IllegalStateException.class, unknown::getReferencedFormat);
        assertTrue(ex.getMessage().contains("[Missing]"));
    }

    @Test
    void initReplacesTheListWithTheFormatsOfTheFolderJars() throws Exception {
        // The jar's only entry is the service file for IReportFormat, which names JarFormat, a
        // class that is already on the test class path.
        try (OutputStream file = Files.newOutputStream(folder.resolve("extension.jar"));
             JarOutputStream jar = new JarOutputStream(file)) {
            jar.putNextEntry(new JarEntry("META-INF/services/" + IReportFormat.class.getName()));
            jar.write(JarFormat.class.getName().getBytes(StandardCharsets.UTF_8));
        }
        // A file without the .jar ending also sits in the folder, and init must not be disturbed
        // by it.
        Files.writeString(folder.resolve("notes.txt"), "not a jar");

        final ReportLookup lookup = ReportLookup.getDefault();
        lookup.init(folder);
        assertTrue(lookup.getReport("JarFormat").isPresent());
        // The class path format is gone, so init replaces the list rather than adding to it.
        assertFalse(lookup.getReport(Report_PrinterTest.KEY).isPresent());
        assertTrue(lookup.getReports(ERecordingType.HolterECG).isEmpty());
        assertEquals(1, lookup.getReports(ERecordingType.RestingECG, ELeadGroup.LeadGroup_12).size());
        assertTrue(lookup.getReports(ERecordingType.RestingECG, ELeadGroup.LeadGroup_16).isEmpty());

        // A missing folder raises ReportException, and the check after it shows that the list from
        // the last successful init is kept.
        assertThrows(ReportException.class, () -> lookup.init(folder.resolve("missing")));
        assertTrue(lookup.getReport("JarFormat").isPresent());
    }
}
