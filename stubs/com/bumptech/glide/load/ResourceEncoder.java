// Stand-in for com.bumptech.glide.load.ResourceEncoder (Glide 4): no member is called.
package com.bumptech.glide.load;

public interface ResourceEncoder<T> {
}
