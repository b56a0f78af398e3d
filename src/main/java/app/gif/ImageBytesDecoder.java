package app.gif;

import codec.Converter;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.IOException;

import app.resource.Resource;

public final class ImageBytesDecoder implements Converter {
    public final BitmapPool bitmapPool;

    public ImageBytesDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final Resource b(Object obj, int width, int height, app.options.Options options) throws IOException {
        GifDecoder decoder = (GifDecoder) obj;
        return BitmapResource.obtain(decoder.getNextFrame(), this.bitmapPool);
    }

    @Override
    public final boolean a(Object obj, app.options.Options options) throws IOException {
        GifDecoder gifDecoder = (GifDecoder) obj;
        return true;
    }
}
