// Stand-in for com.google.android.material.resources.TextAppearanceFontCallback (Material Components).
package com.google.android.material.resources;

import android.graphics.Typeface;

/** Hears the end of a text appearance's font request. */
public abstract class TextAppearanceFontCallback {

    /** The font arrived; syncFetch is true when it came without waiting. */
    public abstract void onFontRetrieved(Typeface typeface, boolean syncFetch);

    public abstract void onFontRetrievalFailed(int reason);
}
