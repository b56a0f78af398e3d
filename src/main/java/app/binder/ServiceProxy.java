/*
 * Client side of a binder interface: obtainRequestParcel starts a request stamped with the
 * descriptor, the caller writes the arguments, and transactAndRead sends it and returns the reply,
 * which the caller must then recycle.
 */
package app.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ServiceProxy implements IInterface
{
	public final IBinder remote;
	public final String  descriptor;

	@Override
	public final IBinder asBinder()
	{
		return remote;
	}

	public ServiceProxy( final IBinder remote, final String interfaceDescriptor )
	{
		this.remote = remote;
		descriptor = interfaceDescriptor;
	}

	public final Parcel obtainRequestParcel()
	{
		final Parcel _data = Parcel.obtain();
		_data.writeInterfaceToken( descriptor );
		return _data;
	}

	public final Parcel transactAndRead( final int code, final Parcel _data ) throws RemoteException
	{
		final Parcel _reply = Parcel.obtain();
		try {
			// Flags 0 makes the call block until the remote side replies.
			remote.transact( code, _data, _reply, 0 );
			_reply.readException();
		}
		catch( RuntimeException | RemoteException e ) {
			_reply.recycle();
			throw e;
		}
		finally {
			_data.recycle();
		}
		return _reply;
	}
}
