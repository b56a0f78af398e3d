// Stand-in for the Play services call that removes a listener's location updates.
package locationcalls;

import googleapiimpl.GoogleApiClientImpl;
import com.google.android.gms.location.LocationListener;

public final class RemoveUpdatesCall implements GoogleApiClientImpl.Call {
    private final LocationListener listener;

    public RemoveUpdatesCall(GoogleApiClientImpl client, LocationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run(GoogleApiClientImpl client) {
        client.locationManager().removeUpdates(Forwarders.forward(listener));
    }
}
