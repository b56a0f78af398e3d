package app.model;

import org.json.JSONObject;

/**
 * One answer of the backend: its JSON body ({"success": .., "data": .., "code": .., "message": ..}),
 * its headers and, for a plain-text answer, the raw bytes.
 */
public class ApiResponse {

    public final JSONObject json;
    public final JSONObject headers;
    public final byte[] raw;

    public ApiResponse(JSONObject json, JSONObject headers) {
        this(json, headers, null);
    }

    public ApiResponse(JSONObject json, JSONObject headers, byte[] raw) {
        this.json = json == null ? new JSONObject() : json;
        this.headers = headers == null ? new JSONObject() : headers;
        this.raw = raw;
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
        return json.has("status") ? json.optString("status") : String.valueOf(getSuccess());
    }

    public String getDetail() {
        return json.has("detail") ? json.optString("detail") : getMessage();
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
