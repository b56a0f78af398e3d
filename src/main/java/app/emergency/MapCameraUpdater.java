/*
 * The stored values feed fitMapToMarkers, which centres on them at that zoom when no markers are
 * drawn.
 */
package app.emergency;

import com.google.android.gms.maps.GoogleMap;

// Copies the map's current camera zoom and target into the fragment.
public final class MapCameraUpdater implements Runnable {
    public final EmergencySearchMapFragment fragment;

    public MapCameraUpdater(EmergencySearchMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        GoogleMap map = fragment.map;
        // Nothing is copied before onMapReady or after onDestroyView clears the map.
        if (map == null) {
            return;
        }
        fragment.zoomLevel = map.getCameraPosition().zoom;
        fragment.latitude = map.getCameraPosition().target.latitude;
        fragment.longitude = map.getCameraPosition().target.longitude;
    }
}
