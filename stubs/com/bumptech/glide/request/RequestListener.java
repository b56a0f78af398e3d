// Stand-in for com.bumptech.glide.request.RequestListener (Glide 4): only the two calls the code
// implements.
package com.bumptech.glide.request;

public interface RequestListener<R> {
    /** The image is loaded. */
    void onResourceReady(Object resource);

    /** The image could not be loaded. */
    void onLoadFailed();
}
