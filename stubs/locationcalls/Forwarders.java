// Part of the Play services location stand-in: one android.location.LocationListener per
// Play services listener, handing each position on.
package locationcalls;

import android.location.Location;

import java.util.IdentityHashMap;
import java.util.Map;

import com.google.android.gms.location.LocationListener;

final class Forwarders {
    private static final Map<LocationListener, android.location.LocationListener> FORWARDERS = new IdentityHashMap<>();

    private Forwarders() {
    }

    static synchronized android.location.LocationListener forward(LocationListener listener) {
        android.location.LocationListener forward = FORWARDERS.get(listener);
        if (forward == null) {
            forward = (Location location) -> listener.onLocationChanged(location);
            FORWARDERS.put(listener, forward);
        }
        return forward;
    }
}
