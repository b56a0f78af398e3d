// Stand-in for com.google.android.gms.maps.internal.IOnCameraMoveStartedListener (Google Maps
// SDK): the map calls it through its binder stub (CameraMoveStartedStub, transaction 1 with the
// reason: 1 gesture, 2 API animation, 3 developer animation).
package com.google.android.gms.maps.internal;

import android.os.IInterface;

public interface IOnCameraMoveStartedListener extends IInterface {
}
