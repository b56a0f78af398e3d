// Stand-in for com.bumptech.glide.load.engine.DecodePath (Glide 4): only its constructor.
package com.bumptech.glide.load.engine;

import java.util.List;

import app.image.ResourceTranscoder;
import com.bumptech.glide.load.ResourceDecoder;

/**
 * Only holds its arguments; Glide's DecodePath also decodes, transforms and transcodes.
 */
public final class DecodePath<D, R, T> {
    public final Class<D> dataClass;
    public final Class<R> resourceClass;
    public final Class<T> transcodeClass;
    public final List<? extends ResourceDecoder<D, R>> decoders;
    public final ResourceTranscoder<R, T> transcoder;

    /** listPool (Glide's pool of exception lists) is not used here. */
    public DecodePath(Class<D> dataClass, Class<R> resourceClass, Class<T> transcodeClass,
            List<? extends ResourceDecoder<D, R>> decoders, ResourceTranscoder<R, T> transcoder, Object listPool) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.transcodeClass = transcodeClass;
        this.decoders = decoders;
        this.transcoder = transcoder;
    }
}
