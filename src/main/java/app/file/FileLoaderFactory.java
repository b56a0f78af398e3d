package app.file;

import app.options.Options;
import codec.Converter;

import java.io.File;
import java.io.IOException;

import app.resource.Resource;

public final class FileLoaderFactory implements Converter {
    @Override
    public final Resource b(Object model, int width, int height, Options options) throws IOException {
        File file = (File) model;
        return new FileResource(file);
    }

    @Override
    public final boolean a(Object model, Options options) throws IOException {
        File file = (File) model;
        // Every File model is accepted. A model that is not a File fails at the cast.
        return true;
    }
}
