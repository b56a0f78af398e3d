/*
 * Binder interface to the remote maps implementation. It creates the map fragment, camera update
 * factory and bitmap descriptor factory delegates, passes wrapped objects on attach and detach,
 * and reports a version. The camera update factory it returns is the type that
 * EventBus.cameraUpdateFactory holds.
 */
package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IMapFragmentDelegate;

/**
 * Every call crosses a binder boundary, so each method can throw RemoteException when the remote
 * side fails.
 */
public interface Creator extends IInterface {
    IMapFragmentDelegate newMapFragmentDelegate(IObjectWrapper wrapper) throws RemoteException;
    void onAttach(IObjectWrapper wrapper, int flags) throws RemoteException;
    ICameraUpdateFactoryDelegate newCameraUpdateFactoryDelegate() throws RemoteException;
    int getVersion() throws RemoteException;
    IBitmapDescriptorFactoryDelegate newBitmapDescriptorFactoryDelegate() throws RemoteException;
    void onDetach(IObjectWrapper wrapper) throws RemoteException;
}
