// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (AndroidX RecyclerView): only the
// orientation matters to the list stand-in.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public LinearLayoutManager(Context context) {
        this(VERTICAL);
    }

    public LinearLayoutManager(int orientation) {
        // This stub does not check the value; AndroidX throws IllegalArgumentException for an
        // orientation other than HORIZONTAL or VERTICAL.
        mOrientation = orientation;
    }
}
