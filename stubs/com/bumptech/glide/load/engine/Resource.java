// Stand-in for com.bumptech.glide.load.engine.Resource (Glide 4).
package com.bumptech.glide.load.engine;

public interface Resource<T> {
    T get();

    int getSize();

    Class<T> getResourceClass();

    void recycle();
}
