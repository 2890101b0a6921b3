/*
 * Glide decoder that accepts every input and wraps it, cast to File, in a FileDataFetcher
 * resource; width, height and options are ignored.
 */
package app.fileloader;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public class FileLoaderFactory implements ResourceDecoder {
	@Override
	public boolean handles(Object in, Options options) {
		// The cast throws ClassCastException for a non-File input before true can be returned.
		File model = (File) in;
		return true;
	}

	@Override
	public Resource decode(Object in, int width, int height, Options options) {
		File model = (File) in;
		return new FileDataFetcher(model);
	}
}
