// Stand-in for the Google Maps SDK's wrapper that hands a camera-idle listener to the map (an
// IOnCameraIdleListener stub holding the listener); the app's body is in CameraIdleStub.
package maps;

import maps.delegate.CameraIdleStub;

public final class CameraIdleHandler extends CameraIdleStub {
    public final Object listener;

    /**
     * Keeps the given listener in a final field as passed; nothing checks it, so null is stored as
     * null.
     */
    public CameraIdleHandler(Object listener) {
        this.listener = listener;
    }
}
