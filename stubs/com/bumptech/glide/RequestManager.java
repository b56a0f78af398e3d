// Stand-in for com.bumptech.glide.RequestManager (Glide 4): only the members this app calls.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class RequestManager {
    /** The options of a load decoded as a Bitmap (DECODE_TYPE_BITMAP). */
    public static final b2.g_2 n = new b2.g_2();

    /** The Glide instance. */
    public final Glide d;
    /** The context the loads start from. */
    public final Context e;

    public RequestManager(Glide glide, Context context) {
        d = glide;
        e = context;
    }

    /** Starts a request for the model (a URL) that delivers a Drawable. */
    public RequestBuilder<Drawable> load(Object model) {
        return new RequestBuilder<>(d, this, Drawable.class, e).load(model);
    }

    /** clear: the target lets go of its image. */
    public void l(c2.c_2<?> target) {
        target.h(null);
    }
}
