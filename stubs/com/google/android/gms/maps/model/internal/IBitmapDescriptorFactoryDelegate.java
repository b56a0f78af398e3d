// Stand-in for com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate (Google
// Maps SDK): no member of it is called here.
package com.google.android.gms.maps.model.internal;

import android.os.IInterface;

public interface IBitmapDescriptorFactoryDelegate extends IInterface {
}
