// Stand-in for Play services' IObjectWrapper (com.google.android.gms.dynamic), which the code names
// u2.b_2: only Stub.asInterface (a_2.h).
package u2;

import android.os.IBinder;
import android.os.IInterface;

public interface b_2 extends IInterface {
    abstract class a_2 {
        /** The local wrapper behind the binder, else a remote one over it; null stays null. */
        public static b_2 h(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            return local instanceof b_2 ? (b_2) local : () -> binder;
        }
    }
}
