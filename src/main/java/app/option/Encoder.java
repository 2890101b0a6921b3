package app.option;

import java.io.File;

/**
 * An interface for writing data to a file.
 *
 * @param <T> The type of the data to write.
 */
public interface Encoder<T> {
    /**
     * Writes the given data to the given file and returns whether the write succeeded.
     *
     * @param data    The data we want to write.
     * @param file    The File to write the data to.
     * @param options The set of configuration options specific to this request.
     */
    boolean encode(T data, File file, Options options);
}
