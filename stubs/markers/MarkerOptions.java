// Stand-in for com.google.android.gms.maps.model.MarkerOptions (Google Maps SDK): the title and
// position of a marker to add.
package markers;

import com.google.android.gms.maps.model.LatLng;

public final class MarkerOptions {
    public String title;
    public LatLng position;
}
