// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.commons;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class EnumTranslator {

    private EnumTranslator() {
    }

    /**
     * The text under "SimpleEnumName.CONSTANT" in the bundle "&lt;enum's package&gt;.Bundle", the
     * constant's name when there is no such bundle or key, null for null.
     */
    public static String translate(final Enum<?> value, final Locale locale) {
        if (value == null) {
            return null;
        }
        final Class<?> type = value.getDeclaringClass();
        try {
            return ResourceBundle.getBundle(type.getPackageName() + ".Bundle", locale)
                    .getString(type.getSimpleName() + "." + value.name());
        } catch (final MissingResourceException ex) {
            return value.name();
        }
    }
}
