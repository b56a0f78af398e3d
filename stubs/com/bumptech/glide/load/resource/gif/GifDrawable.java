// Stand-in for com.bumptech.glide.load.resource.gif.GifDrawable (Glide 4). Only its state's frame
// loader is read.
package com.bumptech.glide.load.resource.gif;

import app.gif.GifFrameLoader;

/**
 * Not a Drawable here, unlike Glide's GifDrawable.
 */
public final class GifDrawable {
    public final GifState state;

    public GifDrawable(GifFrameLoader frameLoader) {
        state = new GifState(frameLoader);
    }

    public static final class GifState {
        public final GifFrameLoader frameLoader;

        GifState(GifFrameLoader frameLoader) {
            this.frameLoader = frameLoader;
        }
    }
}
