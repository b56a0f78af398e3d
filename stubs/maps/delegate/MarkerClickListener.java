// Stand-in for com.google.android.gms.maps.internal.IOnMarkerClickListener (Google Maps SDK): told
// which marker was tapped; true when it handled the tap.
package maps.delegate;

import android.os.RemoteException;

import maps.model.internal.MarkerDelegate;

public interface MarkerClickListener {
    boolean onMarkerClick(MarkerDelegate marker) throws RemoteException;
}
