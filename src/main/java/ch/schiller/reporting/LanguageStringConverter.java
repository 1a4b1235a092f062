/*
 * JavaFX converter that shows a language as its name in the default locale, then " - ", then its
 * name in its own locale. It parses that text back into the matching ELanguage.
 */
package ch.schiller.reporting;

import ch.schiller.settings.regional.ELanguage;

import java.util.Locale;

import javafx.util.StringConverter;

public class LanguageStringConverter extends StringConverter<ELanguage> {
    private static final String SEPARATOR = " - ";

    @Override
    public String toString(final ELanguage language) {
        // Sprachen im Format "Deutsch - Deutsch", "Englisch - English" darstellen.
        final StringBuilder builder = new StringBuilder();

        final Locale locale = language.getLocale();
        builder.append(locale.getDisplayLanguage(Locale.getDefault()));
        builder.append(SEPARATOR);
        builder.append(locale.getDisplayLanguage(locale));

        return builder.toString();
    }

    @Override
    public ELanguage fromString(final String string) {
        // Sprachen im Format "Deutsch - Deutsch", "Englisch - English" einlesen.
        final String[] languageParts = string.split(SEPARATOR);
        if (languageParts.length == 2) {
            for (final ELanguage language : ELanguage.values()) {
                // Only the first part is checked, against the name in the default locale, matching
                // what toString writes first. Text without exactly one separator, or a name no
                // language has, returns null.
                if (language.getLocale().getDisplayLanguage().equals(languageParts[0])) {
                    return language;
                }
            }
        }
        return null;
    }

}
