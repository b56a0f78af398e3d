// Stand-in for com.google.android.gms.maps.internal.IOnMapReadyCallback (Google Maps SDK): the
// callback a remote map fragment is handed; this app's map never goes remote.
package com.google.android.gms.maps.internal;

import android.os.IInterface;

public interface IOnMapReadyCallback extends IInterface {
}
