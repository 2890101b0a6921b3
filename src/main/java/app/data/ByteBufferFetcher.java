/*
 * Glide DataRewinder for ByteBuffer data. rewindAndGet moves the position back to 0 so each reader
 * starts at the first byte, while the limit stays unchanged. Factory builds one rewinder per
 * buffer and reports ByteBuffer as its data class.
 */
package app.data;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferFetcher implements DataRewinder<ByteBuffer> {
    public final ByteBuffer buffer;

    public ByteBufferFetcher(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    /**
     * The cast calls Buffer.position(int), which every Java version has, rather than the
     * ByteBuffer override added in Java 9.
     */
    @Override
    public ByteBuffer rewindAndGet() {
        ((Buffer) buffer).position(0);
        return buffer;
    }

    @Override
    public void cleanup() {
        // Nothing to clean up.
    }

    public static class Factory
            implements
            DataRewinder.Factory<ByteBuffer> {
        @Override
        public DataRewinder<ByteBuffer> build(ByteBuffer byteBuffer) {
            return new ByteBufferFetcher(byteBuffer);
        }

        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
    }
}
