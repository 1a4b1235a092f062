// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.settings.regional;

import java.util.Locale;

public enum ELanguage {
    German(Locale.GERMAN),
    English(Locale.ENGLISH),
    French(Locale.FRENCH),
    Italian(Locale.ITALIAN);

    private final Locale locale;

    ELanguage(final Locale locale) {
        this.locale = locale;
    }

    public Locale getLocale() {
        return locale;
    }
}
