/*
 * Server side of a Binder interface. It registers itself under a descriptor, checks the token on
 * user-range calls and hands each call to dispatchTransact for subclasses to handle.
 */
package maps.model.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface
{

	/**
	 * attachInterface lets a queryLocalInterface lookup with this descriptor return this object,
	 * so callers in the same process skip parceling.
	 */
	public BinderStub(String descriptor) {
		attachInterface(this, descriptor);
	}

	// Codes above the user range go to Binder first; the rest must carry this interface's token.
	@Override
	public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		if (code > IBinder.LAST_CALL_TRANSACTION) {
			if (super.onTransact(code, data, reply, flags)) {
				return true;
			}
		} else {
			data.enforceInterface(getInterfaceDescriptor());
		}
		return dispatchTransact(code, data, reply);
	}

	public boolean dispatchTransact(int code, Parcel data, Parcel reply) throws RemoteException {
		throw null;
	}

	@Override
	public final IBinder asBinder() {
		return this;
	}


}
