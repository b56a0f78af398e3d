/*
 * Wraps a JSONObject so that RequestError can be built from it; the object is stored as given.
 */
package response;

import org.json.JSONObject;

/**
 * The JSON of an error that arose on this side (no network, no readable answer).
 */
public final class JsonError {

    public final JSONObject json;

    public JsonError(JSONObject json) {
        this.json = json;
    }
}
