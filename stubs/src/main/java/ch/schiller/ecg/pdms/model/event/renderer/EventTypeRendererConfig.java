// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.ecg.pdms.model.event.renderer;

import java.util.Locale;

public final class EventTypeRendererConfig {

    private final Locale locale;

    public EventTypeRendererConfig(final Locale locale) {
        this.locale = locale;
    }

    public Locale getLocale() {
        return locale;
    }
}
