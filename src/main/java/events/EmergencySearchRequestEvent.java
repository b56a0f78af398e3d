package events;

/**
 * Asks the search screen to switch between its list and map page.
 */
public final class EmergencySearchRequestEvent {
}
