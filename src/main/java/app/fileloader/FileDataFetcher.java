package app.fileloader;

import c3.u_2;

import java.io.File;
import java.util.Objects;

public class FileDataFetcher implements u_2 {
    public final Object file;

    public FileDataFetcher(File file) {
        this.file = Objects.requireNonNull(file, "Argument must not be null");
    }

    @Override
    public Class b() {
        return file.getClass();
    }

    @Override
    public final Object get() {
        return file;
    }

    @Override
    public final int a() {
        return 1;
    }

    @Override
    public void c() {
        // Do nothing.
    }
}
