// Stand-in for com.google.android.gms.maps.internal.IUiSettingsDelegate (Google Maps SDK): only the
// my-location button setting that the map screen turns on.
package com.google.android.gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface IUiSettingsDelegate extends IInterface {
    void setMyLocationButtonEnabled(boolean enabled) throws RemoteException;
}
