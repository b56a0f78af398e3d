// Stand-in for com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate (Google
// Maps SDK): no member of it is called here.
package maps.model.internal;

import android.os.IInterface;

public interface BitmapDescriptorFactoryDelegate extends IInterface {
}
