// Stand-in for com.google.android.gms.maps.internal.IMapFragmentDelegate (Google Maps SDK), which
// MapFragmentProxy implements. Every member has an empty default, and the proxy overrides its own.
package com.google.android.gms.maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface IMapFragmentDelegate extends IInterface {
    /**
     * Unless overridden, this gives null; the SDK's binder interface has no default bodies, so
     * each delegate implements every method.
     */
    default IObjectWrapper onCreateView(IObjectWrapper inflater, IObjectWrapper container, Bundle savedInstanceState) throws RemoteException {
        return null;
    }

    default void onInflate(IObjectWrapper activity, GoogleMapOptions options, Bundle savedInstanceState) throws RemoteException {
    }

    default void onCreate(Bundle savedInstanceState) throws RemoteException {
    }

    default void onSaveInstanceState(Bundle outState) throws RemoteException {
    }

    default void getMapAsync(IOnMapReadyCallback callback) throws RemoteException {
    }

    default void onStart() throws RemoteException {
    }

    default void onResume() throws RemoteException {
    }

    default void onPause() throws RemoteException {
    }

    default void onStop() throws RemoteException {
    }

    default void onDestroyView() throws RemoteException {
    }

    default void onDestroy() throws RemoteException {
    }

    default void onLowMemory() throws RemoteException {
    }
}
