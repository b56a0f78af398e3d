// Stand-in for androidx.core.view.MarginLayoutParamsCompat (AndroidX Core), which the code calls as
// viewcompat.MarginHelper.
package viewcompat;

import android.view.ViewGroup;

public final class MarginHelper {

    private MarginHelper() {
    }

    public static void setMarginEnd(ViewGroup.MarginLayoutParams params, int marginEnd) {
        params.setMarginEnd(marginEnd);
    }
}
