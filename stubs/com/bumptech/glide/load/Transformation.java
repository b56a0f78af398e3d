// Stand-in for com.bumptech.glide.load.Transformation (Glide 4): no member is called.
package com.bumptech.glide.load;

public interface Transformation<T> {
}
