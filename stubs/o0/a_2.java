// Stand-in for androidx.customview.view.AbsSavedState (AndroidX CustomView), which the code names
// o0.a_2: only its constructors and the superclass state (d).
package o0;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class a_2 implements Parcelable {
    /** The superclass's saved state. */
    public final Parcelable d;

    protected a_2(Parcelable superState) {
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        d = superState;
    }

    protected a_2(Parcel source, ClassLoader loader) {
        d = source.readParcelable(loader);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
