// Stand-in for com.google.android.gms.maps.GoogleMap (Google Maps SDK): the map object the map
// fragment hands out. The app calls its delegate directly; the nested listener interfaces carry no
// calls here (the listener wrappers handed to the delegate's setters do).
package com.google.android.gms.maps;

import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

import com.google.android.gms.maps.internal.IGoogleMapDelegate;

public final class GoogleMap {
    public final IGoogleMapDelegate delegate;
    /** The UI settings, made on first use. */
    public UiSettings uiSettings;

    public GoogleMap(IGoogleMapDelegate delegate) {
        this.delegate = delegate;
    }

    public CameraPosition getCameraPosition() {
        try {
            return delegate.getCameraPosition();
        } catch (RemoteException e) {
            // The failure is wrapped in IllegalStateException here, where the Maps SDK throws its
            // RuntimeRemoteException.
            throw new IllegalStateException(e);
        }
    }

    public interface OnCameraMoveStartedListener {
    }

    public interface OnCameraChangeListener {
    }

    public interface OnMarkerClickListener {
    }

    public interface OnCameraIdleListener {
    }
}
