// Stand-in for com.bumptech.glide.request.target.CustomTarget (Glide 4): only the two calls the code
// implements.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

public abstract class CustomTarget<T> {
    public abstract void onResourceReady(Object resource);

    public abstract void onLoadCleared(Drawable placeholder);
}
