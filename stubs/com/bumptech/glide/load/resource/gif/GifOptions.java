// Stand-in for com.bumptech.glide.load.resource.gif.GifOptions (Glide 4): only DISABLE_ANIMATION.
package com.bumptech.glide.load.resource.gif;

import com.bumptech.glide.load.Option;

public final class GifOptions {
    /**
     * Unlike Glide's, it carries no key, only its default.
     */
    public static final Option<Boolean> DISABLE_ANIMATION = new Option<>(Boolean.FALSE);

    private GifOptions() {
    }
}
