// Stand-in for com.bumptech.glide.gifdecoder.GifDecoder (Glide 4): only the members this app calls.
package com.bumptech.glide.gifdecoder;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public interface GifDecoder {
    int getCurrentFrameIndex();

    Bitmap getNextFrame();

    void advance();

    int getNextDelay();

    /** The GIF's data. */
    ByteBuffer getData();
}
