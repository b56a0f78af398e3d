// Stand-in for com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool (Glide 4): no member is called.
package com.bumptech.glide.load.engine.bitmap_recycle;

public interface ArrayPool {
}
