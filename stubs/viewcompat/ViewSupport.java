// Stand-in for androidx.core.view.ViewCompat (AndroidX Core), the accessibility and padding parts
// the code calls as ViewSupport.AccessibilityApi and ViewSupport.PaddingApi.
package viewcompat;

import android.view.View;

public final class ViewSupport {

    private ViewSupport() {
    }

    public static final class AccessibilityApi {

        /** 0 none, 1 polite, 2 assertive. */
        public static void setAccessibilityLiveRegion(View view, int mode) {
            view.setAccessibilityLiveRegion(mode);
        }
    }

    public static final class PaddingApi {

        public static int getPaddingStart(View view) {
            return view.getPaddingStart();
        }

        public static void setPaddingRelative(View view, int start, int top, int end, int bottom) {
            view.setPaddingRelative(start, top, end, bottom);
        }
    }
}
