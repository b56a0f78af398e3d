// Stand-in for androidx.customview.view.AbsSavedState (AndroidX CustomView): only its constructors and
// getSuperState.
package androidx.customview.view;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class AbsSavedState implements Parcelable {
    /** The superclass's saved state. */
    private final Parcelable superState;

    protected AbsSavedState(Parcelable superState) {
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        this.superState = superState;
    }

    protected AbsSavedState(Parcel source, ClassLoader loader) {
        // A null read stays null here, whereas the library puts its EMPTY_STATE in its place.
        superState = source.readParcelable(loader);
    }

    public final Parcelable getSuperState() {
        return superState;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
