// Stand-in for com.bumptech.glide.request.RequestOptions (Glide 4): only the members this app calls.
// The stand-in loader keeps no cache and doesn't resize or transform, so each option is accepted and
// left out.
package com.bumptech.glide.request;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;

public final class RequestOptions {
    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    public RequestOptions useAnimationPool(boolean flag) {
        return this;
    }

    public RequestOptions skipMemoryCache(boolean skip) {
        return this;
    }

    public RequestOptions override(int width, int height) {
        return this;
    }

    public RequestOptions signature(ObjectKey signature) {
        return this;
    }

    public RequestOptions transform(Transformation<?> transformation, boolean isRequired) {
        return this;
    }
}
