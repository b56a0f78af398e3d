// Stand-in for com.bumptech.glide.load.data.DataRewinder (Glide 4): only the members this app
// implements.
package com.bumptech.glide.load.data;

import java.io.IOException;

public interface DataRewinder<T> {
    T rewindAndGet() throws IOException;

    void cleanup();

    interface Factory<T> {
        DataRewinder<T> build(T data);

        Class<T> getDataClass();
    }
}
