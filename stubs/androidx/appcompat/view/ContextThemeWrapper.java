// Stand-in for androidx.appcompat.view.ContextThemeWrapper (AndroidX AppCompat): only its constructor
// and getThemeResId.
package androidx.appcompat.view;

import android.content.Context;

/** A context with a theme of its own on top of the base context's. */
public class ContextThemeWrapper extends android.view.ContextThemeWrapper {

    private final int themeResId;

    /**
     * The theme goes to the framework ContextThemeWrapper here, whereas AndroidX's class extends
     * ContextWrapper and applies the theme itself.
     */
    public ContextThemeWrapper(Context base, int themeResId) {
        super(base, themeResId);
        this.themeResId = themeResId;
    }

    @Override
    public int getThemeResId() {
        return themeResId;
    }
}
