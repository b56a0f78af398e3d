/*
 * Glide decoder that turns a File model into a FileResource without reading the file. decode wraps
 * the given File as it is and ignores width, height and options.
 */
package app.file;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import java.io.File;
import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

public final class FileDecoder implements ResourceDecoder {
    @Override
    public final Resource decode(Object model, int width, int height, Options options) throws IOException {
        File file = (File) model;
        // A null model passes the cast, and FileResource then throws NullPointerException.
        return new FileResource(file);
    }

    @Override
    public final boolean handles(Object model, Options options) throws IOException {
        File file = (File) model;
        // Every File model is accepted. A model that is not a File fails at the cast.
        return true;
    }
}
