// Stand-in for com.google.android.material.resources.TextAppearanceFontCallback (Material Components),
// which the code names androidx.fragment.app.u_2 (j = onFontRetrieved, i = onFontRetrievalFailed).
package androidx.fragment.app;

import android.graphics.Typeface;

/** Hears the end of a text appearance's font request. */
public abstract class u_2 {

    /** The font arrived; syncFetch is true when it came without waiting. */
    public abstract void j(Typeface typeface, boolean syncFetch);

    public abstract void i(int reason);
}
