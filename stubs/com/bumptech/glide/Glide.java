// Stand-in for com.bumptech.glide.Glide (Glide 4): only the members this app calls.
package com.bumptech.glide;

import android.content.Context;
import android.content.ContextWrapper;

public final class Glide {
    private static Glide glide;

    /** The bitmap pool. */
    public final m1.d d;
    /** The Glide context, over the application context. */
    public final ContextWrapper f;

    private Glide(Context applicationContext) {
        d = new m1.d();
        f = new ContextWrapper(applicationContext);
    }

    /** A request manager for loads started from the given context. */
    public static RequestManager with(Context context) {
        synchronized (Glide.class) {
            if (glide == null) {
                glide = new Glide(context.getApplicationContext());
            }
        }
        return new RequestManager(glide, context);
    }
}
