package app.fileloader;

import app.option.h_2;
import app.option.j_2;

import c3.u_2;

import java.io.File;

public class FileLoaderFactory implements j_2 {
	@Override
	public boolean a(Object in, h_2 options) {
		File model = (File) in;
		return true;
	}

	@Override
	public u_2 b(Object in, int width, int height, h_2 options) {
		File model = (File) in;
		return new FileDataFetcher(model);
	}
}
