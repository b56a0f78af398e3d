// Stand-in for com.bumptech.glide.RequestManager (Glide 4): only the members this app calls.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;

public final class RequestManager {
    /** The options of a load decoded as a Bitmap. */
    public static final RequestOptions DECODE_TYPE_BITMAP = new RequestOptions();

    public final Glide glide;
    /** The context the loads start from. */
    public final Context context;

    public RequestManager(Glide glide, Context context) {
        this.glide = glide;
        this.context = context;
    }

    /** Starts a request for the model (a URL) that delivers a Drawable. */
    public RequestBuilder<Drawable> load(Object model) {
        return new RequestBuilder<>(glide, this, Drawable.class, context).load(model);
    }

    /** The target lets go of its image. */
    public void clear(CustomTarget<?> target) {
        // Nothing is cancelled, so a load still running can reach the target; Glide stops it.
        target.onLoadCleared(null);
    }
}
