package app.gif;

import j1.j_2;

import java.io.IOException;

import l1.w_2;

public final class ImageBytesDecoder implements j_2 {
    public final m1.d bitmapPool;

    public ImageBytesDecoder(m1.d bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final w_2 b(Object obj, int width, int height, j1.h_2 options) throws IOException {
        i1.a_2 decoder = (i1.a_2) obj;
        return s1.d.g(decoder.c(), this.bitmapPool);
    }

    @Override
    public final boolean a(Object obj, j1.h_2 options) throws IOException {
        i1.a_2 gifDecoder = (i1.a_2) obj;
        return true;
    }
}
