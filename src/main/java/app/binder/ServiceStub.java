/*
 * Server side of a binder interface: the constructor registers this object under the descriptor,
 * onTransact filters incoming calls, and subclasses answer them by overriding handleTransaction.
 */
package app.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ServiceStub extends Binder implements IInterface
{
	@Override
	public final IBinder asBinder()
	{
		return this;
	}

	public ServiceStub( final String interfaceDescriptor )
	{
		attachInterface( this, interfaceDescriptor );
	}

	@Override public final boolean onTransact( final int code, final Parcel data, final Parcel reply, final int flags ) throws RemoteException
	{
		final boolean consumed;
		// codes above LAST_CALL_TRANSACTION are handled by Binder itself
		if( code > IBinder.LAST_CALL_TRANSACTION ) {
			consumed = super.onTransact( code, data, reply, flags );
		}
		else {
			// Throws when the caller's interface token differs from this descriptor.
			data.enforceInterface( getInterfaceDescriptor() );
			consumed = false;
		}
		if( consumed ) {
			return true;
		}
		// A system code that Binder did not consume also lands here, without the interface check.
		return handleTransaction( code, data, reply );
	}

	public boolean handleTransaction( final int transactionCode, final Parcel data, final Parcel reply ) throws RemoteException
	{
		return false;
	}
}
