// Stand-in for com.bumptech.glide.load.engine.Resource (Glide 4). The code also names it l1.w_2,
// app.core.ResourceHolder and resource.CachedResource; those callers point here.
package com.bumptech.glide.load.engine;

public interface Resource<T> {
    T get();

    int getSize();

    Class<T> getResourceClass();

    void recycle();
}
