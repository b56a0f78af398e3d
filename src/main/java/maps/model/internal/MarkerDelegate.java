/*
 * Marker operations callable across a Binder: remote hash and equality, position, and an opaque
 * tag wrapper. Every call may throw RemoteException.
 */
package maps.model.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface MarkerDelegate extends IInterface
{

	int hashCodeRemote() throws RemoteException;

	boolean equalsMarker(MarkerDelegate other) throws RemoteException;

	LatLng getPosition() throws RemoteException;

	void setTag(IObjectWrapper tag) throws RemoteException;

	IObjectWrapper getTag() throws RemoteException;

}
