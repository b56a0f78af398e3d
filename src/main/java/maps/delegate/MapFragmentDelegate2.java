package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import maps.model.internal.BitmapDescriptorFactoryDelegate;
import dynamic.CameraUpdate;

/**
 * Every call crosses a binder boundary, so each method can throw RemoteException when the remote
 * side fails.
 */
public interface MapFragmentDelegate2 extends IInterface {
    MapFragmentDelegate getMap(CameraUpdate wrapper) throws RemoteException;
    void onAttach(CameraUpdate wrapper, int flags) throws RemoteException;
    CameraUpdateFactoryDelegate getMapDelegate() throws RemoteException;
    int getVersion() throws RemoteException;
    BitmapDescriptorFactoryDelegate getLifecycleDelegate() throws RemoteException;
    void onDetach(CameraUpdate wrapper) throws RemoteException;
}
