// Stand-in for com.bumptech.glide.util.Util (Glide 4): only getBitmapByteSize.
package com.bumptech.glide.util;

import android.graphics.Bitmap;

public final class Util {
    private Util() {
    }

    public static int getBitmapByteSize(Bitmap bitmap) {
        // No recycled-bitmap check, unlike Glide.
        return bitmap.getAllocationByteCount();
    }
}
