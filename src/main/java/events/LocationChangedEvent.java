package events;

/**
 * Posted by GpsHandler when a new position arrived; GpsHandler.getLastKnownLocation reads it.
 */
public final class LocationChangedEvent {
}
