package app.task;

import android.content.Context;

public class CacheStore extends b_2 {

    public final h2.j_2 database;

    /**
     * One zero-length array shared by every serializer that writes no bytes.
     */
    public static byte[] emptyBytes = new byte[]{};

    public CacheStore(Context context) {
        super();

        database = h2.j_2.c(context);
    }
}
