// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.ecg.pdms.model.event.renderer;

import ch.schiller.commons.EnumTranslator;
import ch.schiller.ecg.data.event.Event;
import ch.schiller.ecg.pdms.model.ETimeScaleFormat;

/**
 * The texts shown for an event.
 */
public final class EventRenderer {

    private final EventTypeRendererConfig config;

    public EventRenderer(final EventTypeRendererConfig config) {
        this.config = config;
    }

    public String getRelativeTime(final Event event) {
        return ETimeScaleFormat.Hour.formatAsTime(event.getTimestamp());
    }

    public String getEventType(final Event event) {
        return EnumTranslator.translate(event.getEventType(), config.getLocale());
    }

    public String getEventText1(final Event event) {
        return event.getText();
    }
}
