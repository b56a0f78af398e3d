/*
 * Client-side binder proxy for the IDynamiteLoader interface. Each method builds a request parcel
 * obtained from ServiceProxy, writes its arguments in a fixed order, sends it under its own
 * transaction code and reads one strong binder from the reply. It then recycles the reply and
 * wraps the binder as an IObjectWrapper. The write order and codes must match what the remote
 * implementation reads, because parcels carry no field names.
 */
package app.dynamite;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import app.binder.ServiceProxy;
import app.binder.Codecs;

public final class DynamiteLoaderProxy extends ServiceProxy {
    public DynamiteLoaderProxy(IBinder binder) {
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    public final IObjectWrapper createModuleContext(IObjectWrapper context, String moduleId, int moduleVersion) throws RemoteException {
        var parcel = obtainRequestParcel();
        Codecs.writeStrongInterface(parcel, context);
        parcel.writeString(moduleId);
        parcel.writeInt(moduleVersion);
        // Transaction code 4; transactAndRead hands back the reply parcel, which replaces the
        // request reference from here on.
        parcel = transactAndRead(4, parcel);
        var binder = parcel.readStrongBinder();
        // The binder is read before recycling, since a recycled parcel returns to the pool and its
        // contents can no longer be read.
        parcel.recycle();
        return IObjectWrapper.Stub.asInterface(binder);
    }

    public final IObjectWrapper loadModuleTimed(IObjectWrapper context, String moduleId, boolean skip, long duration) throws RemoteException {
        var parcel = obtainRequestParcel();
        Codecs.writeStrongInterface(parcel, context);
        parcel.writeString(moduleId);
        // The boolean travels as an int, 1 for true and 0 for false.
        parcel.writeInt(skip ? 1 : 0);
        parcel.writeLong(duration);
        // Transaction code 7, with a long after the flag instead of a version int.
        parcel = transactAndRead(7, parcel);
        var binder = parcel.readStrongBinder();
        parcel.recycle();
        return IObjectWrapper.Stub.asInterface(binder);
    }

    public final IObjectWrapper loadModuleWithContext(IObjectWrapper context, String moduleId, int moduleVersion, IObjectWrapper wrapper) throws RemoteException {
        var parcel = obtainRequestParcel();
        Codecs.writeStrongInterface(parcel, context);
        parcel.writeString(moduleId);
        parcel.writeInt(moduleVersion);
        // The second wrapper is written last, after the version.
        Codecs.writeStrongInterface(parcel, wrapper);
        // Transaction code 8.
        parcel = transactAndRead(8, parcel);
        var binder = parcel.readStrongBinder();
        parcel.recycle();
        return IObjectWrapper.Stub.asInterface(binder);
    }

    public final IObjectWrapper getModule(IObjectWrapper context, String moduleId, int moduleVersion) throws RemoteException {
        var parcel = obtainRequestParcel();
        Codecs.writeStrongInterface(parcel, context);
        parcel.writeString(moduleId);
        parcel.writeInt(moduleVersion);
        // Transaction code 2, same argument layout as createModuleContext.
        parcel = transactAndRead(2, parcel);
        var binder = parcel.readStrongBinder();
        parcel.recycle();
        return IObjectWrapper.Stub.asInterface(binder);
    }
}
