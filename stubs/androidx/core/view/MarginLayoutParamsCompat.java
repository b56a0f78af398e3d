// Stand-in for androidx.core.view.MarginLayoutParamsCompat (AndroidX Core): only setMarginEnd.
package androidx.core.view;

import android.view.ViewGroup;

public final class MarginLayoutParamsCompat {

    private MarginLayoutParamsCompat() {
    }

    public static void setMarginEnd(ViewGroup.MarginLayoutParams params, int marginEnd) {
        params.setMarginEnd(marginEnd);
    }
}
