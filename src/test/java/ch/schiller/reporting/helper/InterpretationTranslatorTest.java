/*
 * Tests InterpretationTranslator, which turns the text of an Interpretation into display text for
 * a locale. Plain text passes unchanged, and a null interpretation gives null. In HTML, acronym,
 * custom acronym and measurement elements become text, while any other element or unclosed markup
 * raises ReportException.
 */
package ch.schiller.reporting.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import ch.schiller.ecg.pdms.model.IAcronymProvider;
import ch.schiller.ecg.pdms.model.Interpretation;
import ch.schiller.ecg.pdms.model.TextBlockDocument;
import ch.schiller.reporting.ReportException;

import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.Test;

class InterpretationTranslatorTest {

    /**
     * The acronyms of the "ECG" domain, registered in META-INF/services for the tests.
     */
    public static final class EcgAcronyms implements IAcronymProvider {
        @Override
        public String getDomainId() {
            return "ECG";
        }

        @Override
        public Map<Integer, String> getTextBlockMap(final Locale locale) {
            // Only block 7 is known, so acronym 8 in the test below falls back to its own element
            // text.
            return Map.of(7, "Sinus rhythm");
        }
    }

    private static String translate(final String text) {
        return InterpretationTranslator.translate(new Interpretation(new TextBlockDocument(text)), Locale.ENGLISH);
    }

    @Test
    void plainTextIsTakenAsItIs() {
        assertEquals("Normal ECG", translate("Normal ECG"));
        assertNull(InterpretationTranslator.translate((Interpretation) null, Locale.ENGLISH));
    }

    @Test
    void htmlResolvesAcronymsCustomAcronymsAndMeasurements() {
        // Acronym 7 becomes Sinus rhythm and acronym 8 keeps Other. The measurement value 1420 is
        // written with an English grouping comma as 1,420. The &amp;amp; ends as a single &, so
        // two levels of escaping are removed.
        assertEquals("Rhythm: Sinus rhythm, Other, my note; QTc 1,420 ms & more",
                translate("<html><body>Rhythm: <acronym domainId=\"ECG\" attributeId=\"7\">SR</acronym>, "
                        + "<acronym domainId=\"ECG\" attributeId=\"8\">Other</acronym>, "
                        + "<customacronym>my note</customacronym>; QTc "
                        + "<measurement signal=\"QTC\" value=\"1420\"/> ms &amp;amp; more</body></html>"));
    }

    @Test
    void otherElementsAndBrokenMarkupAreRejected() {
        assertThrows(ReportException.class, () -> translate("<html><body><b>bold</b></body></html>"));
        assertThrows(ReportException.class, () -> translate("<html><body>open"));
    }
}
