// Stand-in for the Play services client implementation (com.google.android.gms.common.api.internal
// zabe): connect() reports success to the connection callbacks on the main thread; execute() runs
// a location call against the device's LocationManager.
package googleapiimpl;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.common.api.GoogleApiClient;

public final class GoogleApiClientImpl extends GoogleApiClient {
    public final Context context;
    public ConnectionState connectionState;
    private final List<ConnectionCallbacks> callbacks;

    public GoogleApiClientImpl(Context context, List<ConnectionCallbacks> callbacks) {
        this.context = context;
        this.callbacks = new ArrayList<>(callbacks);
    }

    @Override
    public void connect() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (connectionState == null) {
                connectionState = new ConnectionState();
            }
            connectionState.connected = true;
            for (ConnectionCallbacks callback : callbacks) {
                callback.onConnected(null);
            }
        });
    }

    public LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Runs the call; the Play services client queues it until connected, this one runs it now. */
    public <T extends Call> T execute(T call) {
        call.run(this);
        return call;
    }

    /** A call on the location API. */
    public interface Call {
        void run(GoogleApiClientImpl client);
    }
}
