/*
 * Decodes a GIF from an InputStream by reading the whole stream into memory, wrapping the bytes in
 * a ByteBuffer and handing them to the ByteBuffer GIF decoder given at construction. handles acts
 * as the gate: it uses the header parsers and the array pool to accept only GIF input, and only
 * when animation is not disabled. decode then does the buffering and delegates.
 */
package app.gif;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifOptions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public class StreamGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {

  public final List<ImageHeaderParser> parsers;
  public final ResourceDecoder<ByteBuffer, GifDrawable> byteBufferDecoder;
  public final ArrayPool arrayPool;

  public StreamGifDecoder(
      List<ImageHeaderParser> parsers,
      ResourceDecoder<ByteBuffer, GifDrawable> byteBufferDecoder,
      ArrayPool arrayPool) {
    this.parsers = parsers;
    this.byteBufferDecoder = byteBufferDecoder;
    this.arrayPool = arrayPool;
  }

  @Override
  public boolean handles(@NonNull InputStream source, @NonNull Options options) throws IOException {
    // Declines when animation is disabled. Otherwise it accepts only input that the header
    // parsers identify as GIF.
    return !options.get(GifOptions.DISABLE_ANIMATION)
        && com.bumptech.glide.load.ImageHeaderParserUtils.getType(parsers, source, arrayPool)
        == ImageHeaderParser.ImageType.GIF;
  }

  @Override
  public Resource<GifDrawable> decode(
      @NonNull InputStream source, int width, int height, @NonNull Options options)
      throws IOException {
    // 16384 bytes is both the starting capacity of the output buffer and the size of each read,
    // and the buffer grows past it, so larger streams are still kept whole.
    final int bufferSize = 16384;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream(bufferSize);
    try {
      int nRead;
      byte[] data = new byte[bufferSize];
      // read returns -1 only at end of stream, so a 40000 byte stream may arrive in chunks such as
      // 16384, 16384 and 7232 bytes.
      while ((nRead = source.read(data)) != -1) {
        buffer.write(data, 0, nRead);
      }
      buffer.flush();
    } catch (IOException e) {
      if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
        Log.w("StreamGifDecoder", "Error reading data from stream", e);
      }
      // A read failure yields null instead of an exception, and the warning is logged only when
      // that level is enabled for the tag.
      return null;
    }
    ByteBuffer byteBuffer = ByteBuffer.wrap(buffer.toByteArray());
    return byteBufferDecoder.decode(byteBuffer, width, height, options);
  }
}
