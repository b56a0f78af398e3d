// Stand-in for com.google.android.gms.maps.UiSettings (Google Maps SDK): holds the map's UI settings
// delegate.
package com.google.android.gms.maps;

public final class UiSettings {
    public final Object mapFragmentDelegate;

    public UiSettings(Object mapFragmentDelegate) {
        this.mapFragmentDelegate = mapFragmentDelegate;
    }
}
