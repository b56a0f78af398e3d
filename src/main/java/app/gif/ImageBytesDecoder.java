package app.gif;

import codec.Converter;

import java.io.IOException;

import app.resource.Resource;

public final class ImageBytesDecoder implements Converter {
    public final m1.d bitmapPool;

    public ImageBytesDecoder(m1.d bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final Resource b(Object obj, int width, int height, app.options.Options options) throws IOException {
        i1.a_2 decoder = (i1.a_2) obj;
        return s1.d.g(decoder.c(), this.bitmapPool);
    }

    @Override
    public final boolean a(Object obj, app.options.Options options) throws IOException {
        i1.a_2 gifDecoder = (i1.a_2) obj;
        return true;
    }
}
