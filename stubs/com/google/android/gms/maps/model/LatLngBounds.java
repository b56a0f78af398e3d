// Stand-in for com.google.android.gms.maps.model.LatLngBounds (Google Maps SDK): a box of
// positions. The Builder's four edges are fields because the app builds the box from them itself;
// west and east stay NaN until a point is included.
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public LatLng getCenter() {
        // Longitudes are simply averaged; for a box crossing the antimeridian (west 170, east
        // -170) the SDK centres on 180, where this gives 0.
        return new LatLng((southwest.latitude + northeast.latitude) / 2,
                (southwest.longitude + northeast.longitude) / 2);
    }

    public static final class Builder {
        public double southLatitude = Double.POSITIVE_INFINITY;
        public double northLatitude = Double.NEGATIVE_INFINITY;
        public double westLongitude = Double.NaN;
        public double eastLongitude = Double.NaN;

        public Builder include(LatLng point) {
            southLatitude = Math.min(southLatitude, point.latitude);
            northLatitude = Math.max(northLatitude, point.latitude);
            if (Double.isNaN(westLongitude)) {
                westLongitude = point.longitude;
                eastLongitude = point.longitude;
            } else {
                westLongitude = Math.min(westLongitude, point.longitude);
                eastLongitude = Math.max(eastLongitude, point.longitude);
            }
            return this;
        }
    }
}
