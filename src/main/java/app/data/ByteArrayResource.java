package app.data;

import androidx.annotation.NonNull;

import c3.u_2;

import java.util.Objects;

/**
 * Wraps the given array without copying it. A null array fails at construction.
 */
public class ByteArrayResource implements u_2<byte[]> {

    public final byte[] data;

    public ByteArrayResource(byte[] data) {
        Objects.requireNonNull(data, "Argument must not be null");
        this.data = data;
    }

    @Override
    public Class<byte[]> b() {
        return byte[].class;
    }

    @NonNull
    @Override
    public byte[] get() {
        return data;
    }

    /**
     * Size in bytes is the array length, for example 1024 for a 1 KB array.
     */
    @Override
    public int a() {
        return data.length;
    }

    @Override
    public void c() {
        // Do nothing.
    }
}
