package events;

/**
 * Posted on the event bus after a contact was deleted, so that the lists showing contacts reload.
 */
public final class ContactDeletedEvent {
}
