/*
 * Server-side base for markers, with asInterface turning any binder into a MarkerDelegate.
 */
package maps.model.internal;

import android.os.IBinder;
import android.os.IInterface;

public abstract class MarkerStub extends BinderStub implements MarkerDelegate {
    /**
     * A null binder gives null. A binder that holds a local MarkerDelegate under the marker
     * descriptor is returned directly; any other binder is wrapped in a MarkerProxy.
     */
    public static MarkerDelegate asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        if (queryLocalInterface instanceof MarkerDelegate) {
            return (MarkerDelegate) queryLocalInterface;
        }
        return new MarkerProxy(binder);
    }

    protected MarkerStub() {
        super(null);
    }


}
