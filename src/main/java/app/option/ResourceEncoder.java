package app.option;

import com.bumptech.glide.load.engine.Resource;

/**
 * Writes the data of a {@link Resource} to a file.
 */
public interface ResourceEncoder<T> extends Encoder<Resource<T>> {
    /**
     * Returns an encoding strategy for the data.
     *
     * @param options The set of configuration options specific to this request.
     * @return The {@link EncodeStrategy} to use.
     */
    EncodeStrategy getEncodeStrategy(Options options);
}
