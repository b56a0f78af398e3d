// Stand-in for com.google.android.gms.maps.internal.IOnMarkerClickListener (Google Maps SDK): told
// which marker was tapped; true when it handled the tap.
package com.google.android.gms.maps.internal;

import android.os.RemoteException;

import maps.model.internal.MarkerDelegate;

public interface IOnMarkerClickListener {
    boolean onMarkerClick(MarkerDelegate marker) throws RemoteException;
}
