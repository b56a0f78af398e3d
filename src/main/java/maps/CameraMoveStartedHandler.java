// Stand-in for the Google Maps SDK's wrapper that hands a camera-move-started listener to the map
// (an IOnCameraMoveStartedListener stub holding the listener); the app's body is in
// CameraMoveStartedStub.
package maps;

import maps.delegate.CameraMoveStartedStub;

public final class CameraMoveStartedHandler extends CameraMoveStartedStub {
    public final Object listener;

    /**
     * Keeps the listener given at construction in a final field, unchanged; the class adds no
     * behaviour of its own beyond its superclass.
     */
    public CameraMoveStartedHandler(Object listener) {
        this.listener = listener;
    }
}
