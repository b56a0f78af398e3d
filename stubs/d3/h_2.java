// Stand-in for com.google.android.gms.maps.internal.IOnMapReadyCallback (Google Maps SDK, renamed
// d3.h_2): the callback a remote map fragment is handed; this app's map never goes remote.
package d3;

import android.os.IInterface;

public interface h_2 extends IInterface {
}
