/*
 * Turns each MarkerDelegate call into a Binder transaction with a fixed code per method. Each
 * method builds a token-prefixed request, reads the typed reply and recycles the reply parcel
 * itself.
 */
package maps.model.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class MarkerProxy extends BinderProxy implements MarkerDelegate
{


	public MarkerProxy(IBinder binder) {
		super(binder, "com.google.android.gms.maps.model.internal.IMarkerDelegate");
	}


	@Override
	public final int hashCodeRemote() throws RemoteException {
		Parcel request = newRequestParcel();
		Parcel response = transactForResult(17, request);
		int result = response.readInt();
		response.recycle();
		return result;
	}


	@Override
	public final boolean equalsMarker(MarkerDelegate other) throws RemoteException {
		Parcel request = newRequestParcel();
		// The other marker is written as a strong binder, so the remote side compares it with the
		// same marker identity.
		ParcelUtil.writeStrongInterface(request, other);
		Parcel response = transactForResult(16, request);
		// The boolean travels as an int; any non-zero value means equal.
		boolean result = response.readInt() != 0;
		response.recycle();
		return result;
	}

	@Override
	public final LatLng getPosition() throws RemoteException {
		Parcel request = newRequestParcel();
		Parcel response = transactForResult(4, request);
		LatLng result = ParcelUtil.readParcelable(response, LatLng.CREATOR);
		response.recycle();
		return result;
	}


	@Override
	public final void setTag(IObjectWrapper tag) throws RemoteException {
		Parcel request = newRequestParcel();
		ParcelUtil.writeStrongInterface(request, tag);
		// The call has no return value, so transactOneWay only checks the reply for a remote
		// exception.
		transactOneWay(29, request);
	}

	@Override
	public final IObjectWrapper getTag() throws RemoteException {
		Parcel request = newRequestParcel();
		Parcel response = transactForResult(30, request);
		// The returned binder is wrapped by IObjectWrapper.Stub.asInterface, which returns the
		// local object when one lives in this process.
		IObjectWrapper result = IObjectWrapper.Stub.asInterface(response.readStrongBinder());
		response.recycle();
		return result;
	}
}
