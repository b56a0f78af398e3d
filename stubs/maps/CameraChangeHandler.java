// Stand-in for the Google Maps SDK's wrapper that hands a camera-change listener to the map; the
// plain map calls nothing on it.
package maps;

public final class CameraChangeHandler {
    public final Object listener;

    public CameraChangeHandler(Object listener) {
        this.listener = listener;
    }
}
