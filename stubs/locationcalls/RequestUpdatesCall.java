// Stand-in for the Play services call that requests location updates: every provider of the
// device's LocationManager (but the passive one) reports to the listener on the main thread.
package locationcalls;

import android.annotation.SuppressLint;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

import googleapiimpl.GoogleApiClientImpl;
import com.google.android.gms.location.LocationListener;

public final class RequestUpdatesCall implements GoogleApiClientImpl.Call {
    private final LocationRequest request;
    private final LocationListener listener;

    public RequestUpdatesCall(GoogleApiClientImpl client, LocationRequest request, LocationListener listener) {
        this.request = request;
        this.listener = listener;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void run(GoogleApiClientImpl client) {
        LocationManager manager = client.locationManager();
        android.location.LocationListener forward = Forwarders.forward(listener);
        for (String provider : manager.getAllProviders()) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                // Only the interval is passed on; priority and the other request settings are
                // ignored, unlike the fused provider.
                manager.requestLocationUpdates(provider, request.interval, 0f, forward, Looper.getMainLooper());
            }
        }
    }
}
