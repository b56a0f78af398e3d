package events;

/**
 * Posted when a checklist item is ticked or unticked, so that every group and sub-group works out
 * its own box again.
 */
public final class ChildCheckedEvent {
}
