// Stand-in for androidx.core.view.ViewCompat (AndroidX Core), which this code names
// viewhelpers.ViewHelper: only setAccessibilityDelegate.
package viewhelpers;

import android.view.View;

public final class ViewHelper {

    private ViewHelper() {
    }

    public static void setAccessibilityDelegate(View view, View.AccessibilityDelegate delegate) {
        view.setAccessibilityDelegate(delegate);
    }
}
