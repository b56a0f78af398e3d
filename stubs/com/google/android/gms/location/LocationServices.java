// Stand-in for com.google.android.gms.location.LocationServices (Play services location): the API
// and the fused location provider, here handed on to the device's LocationManager (newest last
// known position of its providers).
package com.google.android.gms.location;

import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.Api;
import googleapiimpl.GoogleApiClientImpl;

public final class LocationServices {
    public static final Api api = new Api(new Object());
    public static final FusedLocationApi fusedLocationApi = new FusedLocationApi();

    private LocationServices() {
    }

    public static final class FusedLocationApi {
        public Location getLastLocation(GoogleApiClientImpl client) {
            // There is no check that the client is connected here; Play services throws
            // IllegalStateException for a client that is not connected.
            LocationManager manager = client.locationManager();
            Location newest = null;
            for (String provider : manager.getAllProviders()) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            return newest;
        }
    }
}
