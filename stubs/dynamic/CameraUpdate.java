// Stand-in for com.google.android.gms.dynamic.IObjectWrapper (Play services), which the code names
// dynamic.CameraUpdate: an object handed across the maps binder calls.
package dynamic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface CameraUpdate extends IInterface {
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
