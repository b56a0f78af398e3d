package maps.model.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import dynamic.CameraUpdate;

/**
 * MarkerProxy maps each call to a fixed transaction code. A call throws RemoteException when the
 * binder transaction fails.
 */
public interface MarkerDelegate extends IInterface
{

	int hashCodeRemote() throws RemoteException;

	boolean equalsMarker(MarkerDelegate other) throws RemoteException;

	LatLng getPosition() throws RemoteException;

	void setTag(CameraUpdate tag) throws RemoteException;

	CameraUpdate getTag() throws RemoteException;

}
