/*
 * Immutable event that bundles a result list with the latitude and longitude it belongs to. The
 * list is kept as passed, not copied, so later changes to it show through.
 */
package events;

import io.realm.RealmModel;

import java.util.List;

/**
 * The search screen's current results for its list and map pages, with the position searched
 * from (-1 when none was taken).
 */
public final class EmergencyUpdateEvent {
    public final List<RealmModel> results;
    public final double latitude;
    public final double longitude;

    public EmergencyUpdateEvent(List<RealmModel> results, double latitude, double longitude) {
        this.results = results;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
