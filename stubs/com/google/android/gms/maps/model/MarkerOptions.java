// Stand-in for com.google.android.gms.maps.model.MarkerOptions (Google Maps SDK): the title and
// position of a marker to add.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    public String title;
    public LatLng position;
}
