/*
 * Client side of a Binder interface. Each request parcel starts with the interface token, and the
 * two transact helpers send it to the remote binder and rethrow any exception the other side wrote
 * into the reply.
 */
package maps.model.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface
{

	public final IBinder remote;

	public final String descriptor;


	public BinderProxy(IBinder iBinder, String interfaceDescriptor) {
		this.remote = iBinder;
		this.descriptor = interfaceDescriptor;
	}

	@Override
	public final IBinder asBinder() {
		return remote;
	}

	/**
	 * The caller appends its arguments after the token, then passes the parcel to a transact
	 * helper, which recycles it.
	 */
	public final Parcel newRequestParcel() {
		Parcel request = Parcel.obtain();
		request.writeInterfaceToken(descriptor);
		return request;
	}

	/**
	 * Returns the response unrecycled, so the caller reads results and then recycles it. If a
	 * RuntimeException occurs, the response is recycled before the rethrow.
	 */
	public final Parcel transactForResult(
			int code,
			Parcel request) throws RemoteException {
		Parcel response = Parcel.obtain();
		try {
			remote.transact(code, request, response, 0);
			response.readException();
		} catch (RuntimeException e) {
			response.recycle();
			throw e;
		} finally {
			request.recycle();
		}
		return response;
	}

	/**
	 * The reply is read only for an exception and is recycled in every case.
	 */
	public final void transactOneWay(int code, Parcel request) throws RemoteException {
		Parcel response = Parcel.obtain();
		try {
			remote.transact(code, request, response, 0);
			response.readException();
		} finally {
			request.recycle();
			response.recycle();
		}
	}


}
