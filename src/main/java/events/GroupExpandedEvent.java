/*
 * Immutable event; the tapped group's id and title height travel together, so receivers can tell
 * which group stays open.
 */
package events;

/**
 * Posted when the title of a checklist group is tapped: the other groups collapse.
 */
public final class GroupExpandedEvent {
    /** The id of the tapped group. */
    public final String id;
    /** The height of the tapped group's title row. */
    public final int height;

    public GroupExpandedEvent(String id, int height) {
        this.id = id;
        this.height = height;
    }
}
