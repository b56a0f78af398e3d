/*
 * Mutable event with three constructors. The no-argument one leaves everything empty with loaded
 * false, and the boolean one sets only loaded. The results constructor always sets loaded to true
 * alongside results, type and sourceId.
 */
package events;

import firstaid.EmergencyType;

import io.realm.RealmModel;

import java.util.List;

/**
 * Posted when a search has finished: loaded tells whether results came, results are the found places
 * of type, and sourceId is the search mode the search was started in.
 */
public final class LoadingEvent {

    public List<RealmModel> results;
    public EmergencyType type;
    public int sourceId;
    public boolean loaded;

    public LoadingEvent() {
    }

    public LoadingEvent(boolean loaded) {
        this.loaded = loaded;
    }

    public LoadingEvent(List<RealmModel> results, EmergencyType type, int sourceId) {
        this.results = results;
        this.type = type;
        this.sourceId = sourceId;
        this.loaded = true;
    }
}
