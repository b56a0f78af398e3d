// Stand-in for the Google Maps SDK's camera update factory (ICameraUpdateFactoryDelegate): each
// update is the camera position to go to, wrapped. A box is shown from its centre at a zoom that
// fits its larger side (padding is ignored by the plain map).
package maps.delegate;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;

public final class CameraUpdateFactoryStandIn implements ICameraUpdateFactoryDelegate {

    @Override
    public IObjectWrapper newLatLngBounds(LatLngBounds bounds, int padding) {
        double span = Math.max(bounds.northeast.latitude - bounds.southwest.latitude,
                bounds.northeast.longitude - bounds.southwest.longitude);
        // The zoom ignores the map's pixel size, which the Maps SDK uses to fit the box.
        float zoom = span <= 0 ? 15f : (float) Math.max(2, Math.min(15, Math.log(360 / span) / Math.log(2)));
        return new ObjectWrapper<>(new CameraPosition(bounds.getCenter(), zoom));
    }

    @Override
    public IObjectWrapper newLatLngZoom(LatLng latLng, float zoom) {
        return new ObjectWrapper<>(new CameraPosition(latLng, zoom));
    }
}
