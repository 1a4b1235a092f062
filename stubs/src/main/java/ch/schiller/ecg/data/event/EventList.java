// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.ecg.data.event;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class EventList implements IEventList {

    private final List<Event> events = new ArrayList<>();

    public void add(final Event event) {
        events.add(event);
        events.sort(Comparator.comparingInt(Event::getTimestamp));
    }

    @Override
    public List<Event> getAllEvents() {
        return new ArrayList<>(events);
    }
}
