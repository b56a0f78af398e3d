// Stand-in for com.google.android.gms.maps.internal.IGoogleMapDelegate (Google Maps SDK), a plain
// map instead of the renderer: a view in which every added marker shows as a labelled button
// whose tap goes to the marker listener. Camera moves are kept (the camera position) and told to
// the camera listeners through their binder stubs.
package com.google.android.gms.maps.internal;

import android.content.Context;
import android.graphics.Color;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import maps.model.internal.MarkerDelegate;
import com.google.android.gms.maps.model.MarkerOptions;

public final class IGoogleMapDelegate {
    /** Reason given to the move-started listener for a move the app asked for. */
    public static final int REASON_DEVELOPER_ANIMATION = 3;

    public final FrameLayout view;
    private final LinearLayout markerLayer;
    private final UiSettings uiSettings = new UiSettings();
    public CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2f);
    public IOnMarkerClickListener markerClickListener;
    public IOnCameraIdleListener cameraIdleListener;
    public IOnCameraMoveStartedListener cameraMoveStartedListener;

    public IGoogleMapDelegate(Context context) {
        view = new FrameLayout(context);
        view.setBackgroundColor(Color.rgb(0xDD, 0xEE, 0xDD));
        markerLayer = new LinearLayout(context);
        markerLayer.setOrientation(LinearLayout.VERTICAL);
        view.addView(markerLayer);
    }

    /** The plain map draws no position of its own. */
    public void enableMyLocation() throws RemoteException {
    }

    /** The UI settings (the code casts them to IUiSettingsDelegate). */
    public Object getUiSettings() throws RemoteException {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() throws RemoteException {
        return cameraPosition;
    }

    public void animateCamera(IObjectWrapper update, Object callback) throws RemoteException {
        // The callback is ignored and the move is immediate; the SDK animates and then calls the
        // callback's onFinish or onCancel.
        moveCamera(update);
    }

    public void moveCamera(IObjectWrapper update) throws RemoteException {
        Object target = ObjectWrapper.unwrap(update);
        // Only an update that unwraps to a CameraPosition moves the camera, and any other update
        // is dropped silently, where the SDK applies every camera update its factory made.
        if (!(target instanceof CameraPosition)) {
            return;
        }
        if (cameraMoveStartedListener != null) {
            Parcel data = request(cameraMoveStartedListener);
            data.writeInt(REASON_DEVELOPER_ANIMATION);
            send(cameraMoveStartedListener, data);
        }
        cameraPosition = (CameraPosition) target;
        if (cameraIdleListener != null) {
            send(cameraIdleListener, request(cameraIdleListener));
        }
    }

    public void clear() throws RemoteException {
        markerLayer.removeAllViews();
    }

    public MarkerDelegate addMarker(MarkerOptions options) throws RemoteException {
        MarkerView marker = new MarkerView(view.getContext(), options);
        markerLayer.addView(marker.label);
        marker.label.setOnClickListener(v -> {
            if (markerClickListener != null) {
                try {
                    markerClickListener.onMarkerClick(marker);
                } catch (RemoteException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        return marker;
    }

    /** The app's camera-change wrapper carries no calls, so nothing keeps it. */
    public void setOnCameraChangeListener(Object listener) throws RemoteException {
    }

    public void setOnMarkerClickListener(IOnMarkerClickListener listener) throws RemoteException {
        markerClickListener = listener;
    }

    public void setOnCameraIdleListener(IOnCameraIdleListener listener) throws RemoteException {
        cameraIdleListener = listener;
    }

    public void setOnCameraMoveStartedListener(IOnCameraMoveStartedListener listener) throws RemoteException {
        cameraMoveStartedListener = listener;
    }

    private static Parcel request(IInterface listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(listener.asBinder().getInterfaceDescriptor());
        return data;
    }

    /** Transaction 1 is the listener's one call. */
    private static void send(IInterface listener, Parcel data) throws RemoteException {
        IBinder binder = listener.asBinder();
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(1, data, reply, 0);
            reply.setDataPosition(0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /** A marker: a labelled button on the map view, with the tag the app gives it. */
    public static final class MarkerView implements MarkerDelegate {
        public final Button label;
        public final String title;
        public final LatLng position;
        private IObjectWrapper tag;

        MarkerView(Context context, MarkerOptions options) {
            title = options.title;
            position = options.position;
            label = new Button(context);
            label.setText(title);
            label.setAllCaps(false);
        }

        @Override
        public int hashCodeRemote() throws RemoteException {
            return System.identityHashCode(this);
        }

        @Override
        public boolean equalsMarker(MarkerDelegate other) throws RemoteException {
            return other == this;
        }

        @Override
        public LatLng getPosition() throws RemoteException {
            return position;
        }

        @Override
        public void setTag(IObjectWrapper tag) throws RemoteException {
            this.tag = tag;
        }

        @Override
        public IObjectWrapper getTag() throws RemoteException {
            return tag;
        }

        @Override
        public IBinder asBinder() {
            // Null here, where the SDK's marker delegate is a binder object.
            return null;
        }
    }

    /** The UI settings: the my-location button, which the plain map doesn't show. */
    public static final class UiSettings implements IUiSettingsDelegate {
        @Override
        public void setMyLocationButtonEnabled(boolean enabled) {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
