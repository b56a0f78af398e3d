/*
 * Binder proxy for the IDynamiteLoaderV2 interface, using the same request-reply pattern as the
 * first loader proxy. Both methods write the context, module id, version and a second wrapper in
 * that order. They differ only in the transaction code, then return the replied binder wrapped as
 * an IObjectWrapper.
 */
package app.dynamite;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import app.binder.ServiceProxy;
import app.binder.Codecs;

public final class DynamiteLoaderV2Proxy extends ServiceProxy {

    public DynamiteLoaderV2Proxy(IBinder binder) {
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    public final IObjectWrapper loadModuleWithCreator(IObjectWrapper context, String moduleId, int moduleVersion, IObjectWrapper wrapper) throws RemoteException {
        var parcel = obtainRequestParcel();
        Codecs.writeStrongInterface(parcel, context);
        parcel.writeString(moduleId);
        parcel.writeInt(moduleVersion);
        Codecs.writeStrongInterface(parcel, wrapper);
        // Transaction code 3; the reply parcel is read for one strong binder and then recycled.
        parcel = transactAndRead(3, parcel);
        var binder = parcel.readStrongBinder();
        parcel.recycle();
        return IObjectWrapper.Stub.asInterface(binder);
    }

    public final IObjectWrapper getModuleWithCreator(IObjectWrapper context, String moduleId, int moduleVersion, IObjectWrapper wrapper) throws RemoteException {
        var parcel = obtainRequestParcel();
        Codecs.writeStrongInterface(parcel, context);
        parcel.writeString(moduleId);
        parcel.writeInt(moduleVersion);
        Codecs.writeStrongInterface(parcel, wrapper);
        // Transaction code 2.
        parcel = transactAndRead(2, parcel);
        var binder = parcel.readStrongBinder();
        parcel.recycle();
        return IObjectWrapper.Stub.asInterface(binder);
    }
}
