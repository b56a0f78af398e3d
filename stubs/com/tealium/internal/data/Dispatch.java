// Stand-in for com.tealium.internal.data.Dispatch (Tealium analytics): one tracked view or event
// with its data.
package com.tealium.internal.data;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class Dispatch {
    public static final String VIEW = "view";
    public static final String EVENT = "link";

    private final String type;
    private final String name;
    private final Map<String, Object> data;

    public Dispatch(String type, String name, Map<String, ?> data) {
        this.type = type;
        this.name = name;
        this.data = data == null ? new HashMap<>() : new HashMap<>(data);
    }

    /** "view" for a screen view, "link" for an event. */
    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject(data);
        try {
            json.put("tealium_event_type", type);
            json.put(VIEW.equals(type) ? "screen_title" : "tealium_event", name);
        } catch (org.json.JSONException ignored) {
            // the keys are plain strings: put does not fail
        }
        return json;
    }

    @Override
    public String toString() {
        return type + " " + name + " " + data;
    }
}
