package app.file;

import j1.h_2;
import j1.j_2;

import java.io.File;
import java.io.IOException;

import l1.w_2;

public final class FileLoaderFactory implements j_2 {
    @Override
    public final w_2 b(Object model, int width, int height, h_2 options) throws IOException {
        File file = (File) model;
        return new FileFetcher(file);
    }

    @Override
    public final boolean a(Object model, h_2 options) throws IOException {
        File file = (File) model;
        // Every File model is accepted. A model that is not a File fails at the cast.
        return true;
    }
}
