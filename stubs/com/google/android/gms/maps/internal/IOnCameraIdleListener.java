// Stand-in for com.google.android.gms.maps.internal.IOnCameraIdleListener (Google Maps SDK): the
// map calls it through its binder stub (CameraIdleStub, transaction 1).
package com.google.android.gms.maps.internal;

import android.os.IInterface;

public interface IOnCameraIdleListener extends IInterface {
}
