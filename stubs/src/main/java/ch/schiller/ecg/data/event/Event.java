// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.ecg.data.event;

public final class Event {

    private final int timestamp;
    private final EEventType eventType;
    private final String text;

    /**
     * @param timestamp ms from the recording start
     */
    public Event(final int timestamp, final EEventType eventType, final String text) {
        this.timestamp = timestamp;
        this.eventType = eventType;
        this.text = text;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public EEventType getEventType() {
        return eventType;
    }

    public String getText() {
        return text;
    }
}
