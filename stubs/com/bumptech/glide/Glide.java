// Stand-in for com.bumptech.glide.Glide (Glide 4): only the members this app calls.
package com.bumptech.glide;

import android.content.Context;
import android.content.ContextWrapper;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class Glide {
    private static Glide glide;

    public final BitmapPool bitmapPool;
    /** The Glide context, over the application context. */
    public final ContextWrapper glideContext;

    private Glide(Context applicationContext) {
        bitmapPool = new BitmapPool();
        glideContext = new ContextWrapper(applicationContext);
    }

    /** A request manager for loads started from the given context. */
    public static RequestManager with(Context context) {
        synchronized (Glide.class) {
            if (glide == null) {
                glide = new Glide(context.getApplicationContext());
            }
        }
        // A new manager each call; Glide reuses one per activity or application lifecycle.
        return new RequestManager(glide, context);
    }
}
