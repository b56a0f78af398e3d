// Stand-in for com.bumptech.glide.load.ResourceDecoder (Glide 4). Only its two members are called.
package com.bumptech.glide.load;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceDecoder<T, R> {
    /** Whether this decoder can decode the data. */
    boolean handles(T data, Options options) throws IOException;

    Resource<R> decode(T data, int width, int height, Options options) throws IOException;
}
