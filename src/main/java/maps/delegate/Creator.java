package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import maps.model.internal.BitmapDescriptorFactoryDelegate;
import u2.b_2;

/**
 * Every call crosses a binder boundary, so each method can throw RemoteException when the remote
 * side fails.
 */
public interface Creator extends IInterface {
    MapFragmentDelegate newMapFragmentDelegate(b_2 wrapper) throws RemoteException;
    void onAttach(b_2 wrapper, int flags) throws RemoteException;
    CameraUpdateFactoryDelegate newCameraUpdateFactoryDelegate() throws RemoteException;
    int getVersion() throws RemoteException;
    BitmapDescriptorFactoryDelegate newBitmapDescriptorFactoryDelegate() throws RemoteException;
    void onDetach(b_2 wrapper) throws RemoteException;
}
