// Stand-in for com.google.android.gms.dynamic.IObjectWrapper (Play services) as the maps code names
// it, dynamic.CameraUpdate (an object handed across the maps binder calls). Other code names the
// same interface by its real name; this one extends it, so a CameraUpdate serves where an
// IObjectWrapper is asked for.
package dynamic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface CameraUpdate extends IObjectWrapper {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    abstract class Stub extends Binder implements CameraUpdate {
        protected Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The local wrapper behind the binder; null for null. */
        public static CameraUpdate asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof CameraUpdate) {
                return (CameraUpdate) local;
            }
            return () -> binder;
        }
    }
}
