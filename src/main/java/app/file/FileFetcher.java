package app.file;

import java.io.File;
import java.util.Objects;

import l1.w_2;

public final class FileFetcher implements w_2 {
    public final Object file;

    public FileFetcher(File file) {
        // Rejecting null here guarantees that a() never returns null.
        this.file = Objects.requireNonNull(file, "Argument must not be null");
    }

    @Override
    public final Class d() {
        // Returns the runtime class of the wrapped file.
        return file.getClass();
    }

    @Override
    public final int c() {
        return 1;
    }

    @Override
    public final void f() {
    }

    @Override
    public final Object a() {
        return file;
    }
}
