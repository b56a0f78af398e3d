// Stand-in for com.bumptech.glide.load.Encoder (Glide 4): no member is called.
package com.bumptech.glide.load;

public interface Encoder<T> {
}
