package app.gif;

import app.option.h_2;
import app.option.j_2;

import android.util.Log;

import androidx.annotation.NonNull;

import c3.u_2;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import app.gif.c_2;
import app.gif.g_2;

/**
 * Decodes a GIF from a stream by reading all of it into memory and handing the bytes to the
 * ByteBuffer decoder.
 */
public class StreamGifDecoder implements j_2<InputStream, c_2> {

  public final List<ImageHeaderParser> parsers;
  public final j_2<ByteBuffer, c_2> byteBufferDecoder;
  public final d3.b_2 arrayPool;

  public StreamGifDecoder(
      List<ImageHeaderParser> parsers,
      j_2<ByteBuffer, c_2> byteBufferDecoder,
      d3.b_2 arrayPool) {
    this.parsers = parsers;
    this.byteBufferDecoder = byteBufferDecoder;
    this.arrayPool = arrayPool;
  }

  @Override
  public boolean a(@NonNull InputStream source, @NonNull h_2 options) throws IOException {
    // Declines whenever option g_2.b is set. Otherwise it accepts only input that the header
    // parsers identify as GIF.
    return !options.c(g_2.b)
        && com.bumptech.glide.load.ImageHeaderParserUtils.getType(parsers, source, arrayPool)
        == ImageHeaderParser.ImageType.GIF;
  }

  @Override
  public u_2<c_2> b(
      @NonNull InputStream source, int width, int height, @NonNull h_2 options)
      throws IOException {
    // 16384 bytes serves as both the starting capacity of the output buffer and the size of each
    // read.
    final int bufferSize = 16384;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream(bufferSize);
    try {
      int nRead;
      byte[] data = new byte[bufferSize];
      // Reads to end of stream. The whole input is held in memory, and its size is not capped
      // here.
      while ((nRead = source.read(data)) != -1) {
        buffer.write(data, 0, nRead);
      }
      buffer.flush();
    } catch (IOException e) {
      if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
        Log.w("StreamGifDecoder", "Error reading data from stream", e);
      }
      // A read failure returns null instead of throwing, so callers must handle null.
      return null;
    }
    ByteBuffer byteBuffer = ByteBuffer.wrap(buffer.toByteArray());
    return byteBufferDecoder.b(byteBuffer, width, height, options);
  }
}
