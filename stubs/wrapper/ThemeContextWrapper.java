// Stand-in for androidx.appcompat.view.ContextThemeWrapper (AndroidX AppCompat), which the code calls
// as wrapper.ThemeContextWrapper (themeResId = getThemeResId()).
package wrapper;

import android.content.Context;
import android.view.ContextThemeWrapper;

/** A context with a theme of its own on top of the base context's. */
public class ThemeContextWrapper extends ContextThemeWrapper {

    public final int themeResId;

    public ThemeContextWrapper(Context base, int themeResId) {
        super(base, themeResId);
        this.themeResId = themeResId;
    }
}
