/*
 * Forwards screen views and events to the Tealium instance named main, prefixing each id with a
 * fixed path and sending empty data maps. If that instance does not exist yet, getInstance gives
 * null and the call is skipped.
 */
package app.tracking;

import android.util.Log;

import com.tealium.library.Tealium;

import java.util.HashMap;
import java.util.Map;

public final class TrackingBridge {
    public static final int DEFAULT_CODE = 0;

    static {
        // Logged once, when the class is first initialised.
        Log.i("TagBridge", " --- START --- ");
    }

    public static void trackEvent(String eventId) {
        String event = "kindernotfall-app/" + eventId;
        Map<String, Object> eventData = new HashMap<>();
        Tealium instance = Tealium.getInstance("main");
        if (instance != null) {
            instance.trackEvent(event, eventData);
        }
    }

    public static void trackView(String id) {
        Map<String, Object> eventData = new HashMap<>();
        Tealium instance = Tealium.getInstance("main");
        if (instance != null) {
            instance.trackView("kindernotfall-app/" + id, eventData);
        }
    }
}
