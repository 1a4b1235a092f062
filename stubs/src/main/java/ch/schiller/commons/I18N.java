// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.commons;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public final class I18N {

    private I18N() {
    }

    /**
     * The text under key in the bundle "&lt;owner's package&gt;.Bundle", formatted with the params.
     */
    public static String translate(final Class<?> owner, final String key, final Locale locale, final Object... params) {
        final String pattern = ResourceBundle.getBundle(owner.getPackageName() + ".Bundle", locale).getString(key);
        return new MessageFormat(pattern, locale).format(params);
    }
}
