/*
 * Glide resource that holds one File and hands the same reference back from get(). It reports a
 * fixed size and does nothing on recycle.
 */
package app.file;

import java.io.File;
import java.util.Objects;

import com.bumptech.glide.load.engine.Resource;

public final class FileResource implements Resource {
    public final Object file;

    public FileResource(File file) {
        // Rejecting null here guarantees that get() never returns null.
        this.file = Objects.requireNonNull(file, "Argument must not be null");
    }

    @Override
    public final Class getResourceClass() {
        // Returns the runtime class of the wrapped file.
        return file.getClass();
    }

    @Override
    public final int getSize() {
        // The size is always 1, whatever the file's length on disk, so every file counts the same
        // in size-based accounting.
        return 1;
    }

    @Override
    public final void recycle() {
    }

    @Override
    public final Object get() {
        return file;
    }
}
