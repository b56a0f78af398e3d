// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (Google Maps SDK).
package maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
