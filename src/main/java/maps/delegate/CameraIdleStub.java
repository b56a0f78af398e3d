package maps.delegate;

import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;

import app.emergency.EmergencySearchMapFragment;
import app.emergency.MapCameraUpdater;
import com.google.android.gms.maps.internal.IOnCameraIdleListener;
import maps.CameraIdleHandler;
import maps.model.internal.BinderStub;

/**
 * Dispatches camera-idle events to the map fragment. The subclass must also be a
 * CameraIdleHandler whose listener is an EmergencySearchMapFragment, or the casts throw.
 */
public abstract class CameraIdleStub extends BinderStub implements IOnCameraIdleListener {
    public CameraIdleStub() {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener");
    }

    @Override
    public final boolean dispatchTransact(int code, Parcel in, Parcel out) throws RemoteException {
        // Only code 1 is handled. Any other code returns false.
        if(code == 1) {
            EmergencySearchMapFragment fragment = (EmergencySearchMapFragment) ((CameraIdleHandler) this).listener;
            // After a gesture-driven move, (re)schedule the camera update one second after the camera is idle
            if(fragment.map != null && fragment.movedByGesture) {
                Handler handler = fragment.cameraHandler;
                if(handler != null) {
                    MapCameraUpdater updater = fragment.cameraUpdater;
                    if(updater != null) {
                        // Cancels an update that is still pending, so a series of quick moves
                        // yields a single update.
                        handler.removeCallbacks(updater);
                    }
                }
                if(fragment.cameraUpdater == null) {
                    fragment.cameraUpdater = new MapCameraUpdater(fragment);
                }
                fragment.cameraHandler = new Handler();
                // The update runs one second after the last idle event.
                fragment.cameraHandler.postDelayed(fragment.cameraUpdater, 1000L);
            }
            out.writeNoException();
            return true;
        } else {
            return false;
        }
    }
}
