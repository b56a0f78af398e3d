// Stand-in for com.bumptech.glide.load.engine.LoadPath (Glide 4): only its constructor.
package com.bumptech.glide.load.engine;

import java.util.List;

/**
 * Only holds its arguments; Glide's LoadPath also tries its decode paths in turn.
 */
public final class LoadPath<D, R, T> {
    public final Class<D> dataClass;
    public final Class<R> resourceClass;
    public final Class<T> transcodeClass;
    public final List<DecodePath<D, R, T>> decodePaths;

    /** listPool (Glide's pool of exception lists) is not used here. */
    public LoadPath(Class<D> dataClass, Class<R> resourceClass, Class<T> transcodeClass,
            List<DecodePath<D, R, T>> decodePaths, Object listPool) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.transcodeClass = transcodeClass;
        this.decodePaths = decodePaths;
    }
}
