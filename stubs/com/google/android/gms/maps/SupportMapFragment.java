// Stand-in for com.google.android.gms.maps.SupportMapFragment (Google Maps SDK): a fragment that
// shows the plain map (IGoogleMapDelegate's view) and hands its GoogleMap to each getMapAsync
// callback, on the main thread once the view exists. Making a map also sets the camera update
// factory, as the SDK does on its first map.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import maps.delegate.CameraUpdateFactoryStandIn;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;

public class SupportMapFragment extends Fragment {
    private final List<OnMapReadyCallback> mPending = new ArrayList<>();
    private GoogleMap mMap;

    /**
     * There is no main-thread check here; the SDK throws IllegalStateException when getMapAsync is
     * called off the main thread.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        mPending.add(callback);
        deliver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (util.EventBus.cameraUpdateFactory == null) {
            util.EventBus.cameraUpdateFactory = new CameraUpdateFactoryStandIn();
        }
        mMap = new GoogleMap(new IGoogleMapDelegate(inflater.getContext()));
        return mMap.delegate.view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        deliver();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMap = null;
    }

    private void deliver() {
        if (mMap == null || mPending.isEmpty()) {
            return;
        }
        final GoogleMap map = mMap;
        final List<OnMapReadyCallback> callbacks = new ArrayList<>(mPending);
        mPending.clear();
        new Handler(Looper.getMainLooper()).post(() -> {
            for (OnMapReadyCallback callback : callbacks) {
                callback.onMapReady(map);
            }
        });
    }
}
