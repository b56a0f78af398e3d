package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import maps.model.internal.BitmapDescriptorFactoryDelegate;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Every call crosses a binder boundary, so each method can throw RemoteException when the remote
 * side fails.
 */
public interface MapFragmentDelegate2 extends IInterface {
    MapFragmentDelegate getMap(IObjectWrapper wrapper) throws RemoteException;
    void onAttach(IObjectWrapper wrapper, int flags) throws RemoteException;
    CameraUpdateFactoryDelegate getMapDelegate() throws RemoteException;
    int getVersion() throws RemoteException;
    BitmapDescriptorFactoryDelegate getLifecycleDelegate() throws RemoteException;
    void onDetach(IObjectWrapper wrapper) throws RemoteException;
}
