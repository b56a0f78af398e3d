// Stand-in for com.google.android.gms.maps.UiSettings (Google Maps SDK): holds the map's UI settings
// delegate.
package com.google.android.gms.maps;

public final class UiSettings {
    public final Object delegate;

    public UiSettings(Object delegate) {
        this.delegate = delegate;
    }
}
