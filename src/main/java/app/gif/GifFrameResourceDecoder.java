/*
 * Glide decoder that takes a GifDecoder model, asks it for its next frame and wraps that Bitmap in
 * a BitmapResource tied to the shared BitmapPool. Which frame comes back depends on the decoder's
 * own state.
 */
package app.gif;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

public final class GifFrameResourceDecoder implements ResourceDecoder {
    public final BitmapPool bitmapPool;

    public GifFrameResourceDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final Resource decode(Object obj, int width, int height, Options options) throws IOException {
        GifDecoder decoder = (GifDecoder) obj;
        // BitmapResource.obtain returns null for a null bitmap, so decode can return null instead
        // of a resource.
        return BitmapResource.obtain(decoder.getNextFrame(), this.bitmapPool);
    }

    @Override
    public final boolean handles(Object obj, Options options) throws IOException {
        GifDecoder gifDecoder = (GifDecoder) obj;
        // Every GifDecoder is accepted; a model of another type fails at the cast.
        return true;
    }
}
