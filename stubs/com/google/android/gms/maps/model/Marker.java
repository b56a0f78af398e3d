// Stand-in for com.google.android.gms.maps.model.Marker (Google Maps SDK): a marker on the map,
// equal to another one with the same delegate (hash code: the delegate's hashCodeRemote,
// transaction 17).
package com.google.android.gms.maps.model;

import android.os.RemoteException;

import maps.model.internal.MarkerDelegate;

public final class Marker {
    public final MarkerDelegate delegate;

    public Marker(MarkerDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Marker)) {
            return false;
        }
        try {
            return delegate.equalsMarker(((Marker) other).delegate);
        } catch (RemoteException e) {
            // The failure is wrapped in IllegalStateException here; the Maps SDK throws its
            // RuntimeRemoteException.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int hashCode() {
        try {
            return delegate.hashCodeRemote();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
