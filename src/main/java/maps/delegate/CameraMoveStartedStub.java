/*
 * Receives camera-move-started callbacks from the Maps binder and records on the map fragment
 * whether the move had reason 1; the camera-idle handling reads that flag to decide whether to
 * schedule a delayed camera update.
 */
package maps.delegate;

import android.os.Parcel;
import android.os.RemoteException;

import app.emergency.EmergencySearchMapFragment;
import com.google.android.gms.maps.internal.IOnCameraMoveStartedListener;
import maps.CameraMoveStartedHandler;
import maps.model.internal.BinderStub;
import maps.model.internal.ParcelUtil;

/**
 * The subclass must also be a CameraMoveStartedHandler whose listener is an
 * EmergencySearchMapFragment.
 */
public abstract class CameraMoveStartedStub extends BinderStub implements IOnCameraMoveStartedListener {
    public CameraMoveStartedStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener");
    }

    @Override
    public final boolean dispatchTransact(int code, Parcel in, Parcel out) throws RemoteException {
        if(code == 1) {
            int reason = in.readInt();
            // Reads the single int argument, then checks that no data is left in the parcel before
            // touching the fragment.
            ParcelUtil.checkNoDataAvail(in);
            EmergencySearchMapFragment fragment = (EmergencySearchMapFragment) ((CameraMoveStartedHandler) this).listener;
            // Only a move started with reason 1 counts as a gesture-driven move
            fragment.movedByGesture = false;
            if(reason == 1) {
                fragment.movedByGesture = true;
            }
            out.writeNoException();
            return true;
        } else {
            // Any other transaction code is reported as unhandled by returning false, and nothing
            // is written to the reply.
            return false;
        }
    }
}
