// Stand-in for the Play services call that removes a listener's location updates.
package locationcalls;

import googleapiimpl.GoogleApiClient;
import locationservices.LocationListener;

public final class RemoveUpdatesCall implements GoogleApiClient.Call {
    private final LocationListener listener;

    public RemoveUpdatesCall(GoogleApiClient client, LocationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run(GoogleApiClient client) {
        client.locationManager().removeUpdates(Forwarders.forward(listener));
    }
}
