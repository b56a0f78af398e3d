// Stand-in for com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool (Glide 4): only put. Like
// Glide's pool that keeps nothing, a bitmap put back is recycled.
package com.bumptech.glide.load.engine.bitmap_recycle;

import android.graphics.Bitmap;

public class BitmapPool {
    public void put(Bitmap bitmap) {
        bitmap.recycle();
    }
}
