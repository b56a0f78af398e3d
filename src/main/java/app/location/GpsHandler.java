/*
 * Wraps a Google API client for the location services API, keeps the latest location and posts a
 * LocationChangedEvent on the event bus when a new fix arrives. The constructor builds the client,
 * prepares a balanced-power request with a zero interval and starts connecting; getInstance lazily
 * creates one shared handler on the application context. startLocationUpdates marks updates as
 * pending and sends the request only when location is on and the client is connected; otherwise
 * onConnected sends it once the connection is up. Each received location stops updates again, so
 * one request yields a single fix.
 */
package app.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;

import com.google.android.gms.location.LocationRequest;

import de.telsafen.barmer.kindernotfall.App;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import events.LocationChangedEvent;

import com.google.android.gms.common.ConnectionResult;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import googleapiimpl.ConnectionState;
import googleapiimpl.GoogleApiClientImpl;

import com.google.android.gms.common.internal.Preconditions;

import util.EventBus;

import app.tracking.SnackbarHelper;

import locationcalls.RemoveUpdatesCall;
import locationcalls.RequestUpdatesCall;

import compat.ResourceUtils;

/**
 * Use to get the last known location or start the live location. After that use the EventBus to
 * get the updated location.
 */
public final class GpsHandler implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Created on the first getInstance call and reused after that.
     */
    public static GpsHandler instance;
    /**
     * Filled by onConnected, getLastKnownLocation and onLocationChanged; getLastKnownLocation
     * resets it to null when the fix is older than 30 minutes.
     */
    public Location lastLocation;
    public Context context;
    public String[] permissions;
    /**
     * Set by startLocationUpdates and cleared by stopLocationUpdates; onConnected reads it to send
     * a request that was asked for before the client connected.
     */
    public boolean updatesPending = false;

    public LocationRequest locationRequest;

    public GoogleApiClientImpl apiClient;

    public GpsHandler(Context context) {
        this.context = context;
        synchronized (this) {
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this.context);
            // Registering this handler for connection callbacks and failures is what drives
            // onConnected, onConnectionSuspended and onConnectionFailed below.
            builder.connectionCallbacks.add(this);
            builder.connectionFailedListeners.add(this);
            Api api = LocationServices.api;
            Preconditions.checkNotNull(api, "Api must not be null");
            builder.apis.put(api, null);
            Preconditions.checkNotNull(api.clientBuilder, "Base client builder must not be null");
            // No scopes are needed, so empty lists are added to both scope sets.
            List impliedScopes = Collections.emptyList();
            builder.requiredScopes.addAll(impliedScopes);
            builder.scopes.addAll(impliedScopes);
            apiClient = (GoogleApiClientImpl) builder.build();
            // update interval of 0 ms with balanced power accuracy
            LocationRequest request = new LocationRequest();
            locationRequest = request;
            request.interval = 0L;
            if (!request.explicitFastestInterval) {
                // 0L / 6.0 is 0, so the fastest interval is 0 too.
                request.fastestInterval = (long) (0L / 6.0);
            }
            request.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;
        }
        apiClient.connect();
        ArrayList<String> permissionsList = new ArrayList<>();
        permissionsList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissions = permissionsList.toArray(new String[permissionsList.size()]);
    }

    public static GpsHandler getInstance() {
        if (instance == null) {
            instance = new GpsHandler(App.instance);
        }
        return instance;
    }


    @Override
    public final void onConnectionSuspended(int cause) {
        // Reconnecting lets onConnected run again and resume pending updates.
        apiClient.connect();
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        Log.i("GpsHandler", "Connection failed: ConnectionResult.getErrorCode() = "
                + connectionResult.errorCode);
    }

    @Override
    public final void onConnected(Bundle bundle) {
        if (lastLocation == null) {
            // Only fetched while no location is known, so a fix already delivered to
            // onLocationChanged is not overwritten.
            lastLocation = LocationServices.fusedLocationApi.getLastLocation(apiClient);
            DateFormat.getTimeInstance().format(new Date());
        }
        if (updatesPending) {
            startLocationUpdates();
        }
    }

    public final boolean isLocationEnabled() {
        int locationMode;
        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            // A missing setting is treated as location off.
            locationMode = Settings.Secure.LOCATION_MODE_OFF;
        }

        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    public final Location getLastKnownLocation() {
        lastLocation = LocationServices.fusedLocationApi.getLastLocation(apiClient);
        if (lastLocation != null) {
            long locationTime = lastLocation.getTime();
            long diff = System.currentTimeMillis() - locationTime;
            // Integer division floors the age: 1,860,000 ms gives 31 minutes and the fix is
            // dropped, while 30 minutes 59 seconds gives 30 and it is kept.
            long differenceInMinutes = (diff) / 1000 / 60;
            if (differenceInMinutes >30){
                lastLocation = null;
            }

        }
        return lastLocation;
    }

    public final void startLocationUpdates() {
        updatesPending = true;
        if (isLocationEnabled()) {

            ConnectionState connectionState = apiClient.connectionState;
            boolean isConnected = connectionState != null && connectionState.isConnected();

            // When not connected, updatesPending stays true and onConnected sends the request
            // later.
            if (isConnected) {
                // Throws on a thread without a Looper, since the update callbacks are delivered
                // through the calling thread's Looper.
                Preconditions.checkNotNull(Looper.myLooper(), "Calling thread must be a prepared Looper thread.");
                apiClient.execute(new RequestUpdatesCall(apiClient, locationRequest, this));
            }
        }
    }

    @Override
    public final void onLocationChanged(Location location) {
        lastLocation = location;

        DateFormat.getTimeInstance().format(new Date());

        Log.e("GpsHandler", "onLocationChanged");
        EventBus.post(new LocationChangedEvent());
        // Stopping right after the first fix makes each startLocationUpdates call deliver one
        // location.
        stopLocationUpdates();
    }

    /**
     * True only with permission granted and location on. Without permission, it asks through
     * fragment when given and returns false; it throws when fragment is not attached to an
     * activity.
     */
    public final boolean checkLocationPermission(Fragment fragment) {
        if (!hasLocationPermission()) {
            if (fragment != null) {
                // The fragment's onRequestPermissionsResult receives 185 as the request code.
                fragment.requestPermissions(permissions, 185);
            }
            return false;
        } else if (!isLocationEnabled()){
            // Permission is granted but location is off, so the user is shown a snackbar instead.
            SnackbarHelper.showSnackbar("GPS ist deaktiviert", 100);

            return false;
        }else{
            return true;
        }
    }

    public final boolean hasLocationPermission() {
        // Before Android M, permissions are granted at install time, so no runtime check is made.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ResourceUtils.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public final void stopLocationUpdates() {
        // Cleared first so a later onConnected does not restart updates.
        updatesPending = false;
        apiClient.execute(new RemoveUpdatesCall(apiClient, this));
    }

}
