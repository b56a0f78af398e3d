// Stand-in for com.google.android.gms.maps.UiSettings (Google Maps SDK), which the code names
// holders.MarkerDelegateHolder: holds the map's UI settings delegate.
package holders;

public final class MarkerDelegateHolder {
    public final Object mapFragmentDelegate;

    public MarkerDelegateHolder(Object mapFragmentDelegate) {
        this.mapFragmentDelegate = mapFragmentDelegate;
    }
}
