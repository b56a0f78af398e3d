// Stand-in for com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate (Google Maps
// SDK): makes the camera moves the map's animateCamera/moveCamera take.
package com.google.android.gms.maps.internal;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface ICameraUpdateFactoryDelegate {
    IObjectWrapper newLatLngBounds(LatLngBounds bounds, int padding) throws RemoteException;

    IObjectWrapper newLatLngZoom(LatLng latLng, float zoom) throws RemoteException;
}
