/*
 * Reads fields from a backend JSON body, using defaults and fallbacks instead of throwing on
 * missing keys.
 */
package app.model;

import org.json.JSONObject;

/**
 * One answer of the backend: its JSON body ({"success": .., "data": .., "code": .., "message": ..}).
 * The headers and a plain-text answer's raw bytes that the parser passes along are read by nobody.
 */
public class ApiResponse {

    public final JSONObject json;

    public ApiResponse(JSONObject json, JSONObject headers) {
        // A null body becomes an empty object, so every getter below gives its default instead of
        // failing.
        this.json = json == null ? new JSONObject() : json;
    }

    public ApiResponse(JSONObject json, JSONObject headers, byte[] raw) {
        this(json, headers);
    }

    public JSONObject getJson() {
        return json;
    }

    public boolean getSuccess() {
        return json.optBoolean("success", false);
    }

    /** The answer's data part. */
    public Object getResult() {
        return json.opt("data");
    }

    public int getCode() {
        return json.optInt("code", 0);
    }

    public String getMessage() {
        return json.has("message") ? json.optString("message") : null;
    }

    public String getStatus() {
        // Without a status key, the success flag becomes text: {"success": true} gives "true", and
        // {} gives "false".
        return json.has("status") ? json.optString("status") : String.valueOf(getSuccess());
    }

    public String getDetail() {
        // Falls back to the message, so when neither key is present the detail is null.
        return json.has("detail") ? json.optString("detail") : getMessage();
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
