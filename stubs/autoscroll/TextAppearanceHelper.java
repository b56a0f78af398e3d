// Stand-in for androidx.core.widget.TextViewCompat (AndroidX Core), the text appearance part the code
// calls as autoscroll.TextAppearanceHelper.
package autoscroll;

import android.widget.TextView;

public final class TextAppearanceHelper {

    private TextAppearanceHelper() {
    }

    public static void setTextAppearance(TextView textView, int resId) {
        textView.setTextAppearance(resId);
    }
}
