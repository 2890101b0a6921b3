package app.option;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

/**
 * Interface for decoding resources.
 *
 * @param <T> The type of the data the resource will decode.
 * @param <Z> The type of the resource that will be decoded.
 */
public interface ResourceDecoder<T, Z> {

    /**
     * Returns true if the given data can be decoded by this decoder.
     *
     * @param source  The data that will be decoded.
     * @param options The options to use to decode.
     * @return True if the decoder can decode the given data, false otherwise.
     * @throws IOException Optionally, when we cannot read from the data.
     */
    boolean handles(T source, Options options)
            throws IOException;

    /**
     * Decodes the given data.
     *
     * @param source  The data that will be decoded.
     * @param width   The target width.
     * @param height  The target height.
     * @param options The options used to configure decoding.
     * @return A resource containing the decoded data.
     * @throws IOException Optionally, if there is an error in resource decoding.
     */
    Resource<Z> decode(T source, int width, int height, Options options)
            throws IOException;
}
