/*
 * Client-side binder proxy that forwards map fragment lifecycle calls to a remote
 * IMapFragmentDelegate as numbered transactions. Each method fills a fresh request parcel with its
 * arguments in a fixed order, then calls transactOneWay, or transactForResult when it needs a
 * reply, which it reads and recycles itself. Codes and argument order must match what the remote
 * side expects.
 */
package maps.delegate;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.internal.IMapFragmentDelegate;
import com.google.android.gms.maps.internal.IOnMapReadyCallback;

import maps.model.internal.BinderProxy;
import maps.model.internal.ParcelUtil;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class MapFragmentProxy extends BinderProxy implements IMapFragmentDelegate {
    public MapFragmentProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.IMapFragmentDelegate");
    }

    @Override
    public final IObjectWrapper onCreateView(IObjectWrapper inflater, IObjectWrapper container, Bundle savedInstanceState) throws RemoteException {
        Parcel data = this.newRequestParcel();
        ParcelUtil.writeStrongInterface(data, inflater);
        ParcelUtil.writeStrongInterface(data, container);
        ParcelUtil.writeParcelable(data, savedInstanceState);
        // Code 4; the reply's strong binder is wrapped back into an IObjectWrapper, and the reply
        // parcel is recycled once it has been read.
        Parcel reply = this.transactForResult(4, data);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final void onDestroyView() throws RemoteException {
        // Calls without arguments send a request parcel carrying only their code, e.g. 7 here and
        // 8 for onDestroy.
        this.transactOneWay(7, this.newRequestParcel());
    }

    @Override
    public final void onInflate(IObjectWrapper activity, GoogleMapOptions options, Bundle savedInstanceState) throws RemoteException {
        Parcel data = this.newRequestParcel();
        ParcelUtil.writeStrongInterface(data, activity);
        // Arguments go in the order activity, options, saved state, matching the remote's reads.
        ParcelUtil.writeParcelable(data, options);
        ParcelUtil.writeParcelable(data, savedInstanceState);
        this.transactOneWay(2, data);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) throws RemoteException {
        Parcel data = this.newRequestParcel();
        ParcelUtil.writeParcelable(data, outState);
        Parcel reply = this.transactForResult(10, data);
        // A nonzero int flags that a Bundle follows; it is read into the caller's outState in
        // place, so a zero leaves outState unchanged.
        if (reply.readInt() != 0) {
            outState.readFromParcel(reply);
        }

        reply.recycle();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) throws RemoteException {
        Parcel data = this.newRequestParcel();
        ParcelUtil.writeParcelable(data, savedInstanceState);
        this.transactOneWay(3, data);
    }

    @Override
    public final void getMapAsync(IOnMapReadyCallback callback) throws RemoteException {
        Parcel data = this.newRequestParcel();
        // The callback is sent as a binder interface, so the remote side can call back into this
        // process when the map is ready.
        ParcelUtil.writeStrongInterface(data, callback);
        this.transactOneWay(12, data);
    }

    @Override
    public final void onStop() throws RemoteException {
        this.transactOneWay(16, this.newRequestParcel());
    }

    @Override
    public final void onDestroy() throws RemoteException {
        this.transactOneWay(8, this.newRequestParcel());
    }

    @Override
    public final void onResume() throws RemoteException {
        this.transactOneWay(5, this.newRequestParcel());
    }

    @Override
    public final void onPause() throws RemoteException {
        this.transactOneWay(6, this.newRequestParcel());
    }

    @Override
    public final void onStart() throws RemoteException {
        this.transactOneWay(15, this.newRequestParcel());
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        this.transactOneWay(9, this.newRequestParcel());
    }
}
