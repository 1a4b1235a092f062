// Stand-in for the host's interface of the same name; see README.md.
package ch.schiller.ecg.data.event;

import java.util.List;

public interface IEventList {

    /**
     * All events, ordered by timestamp.
     */
    List<Event> getAllEvents();
}
