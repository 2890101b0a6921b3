/*
 * Fetches WorkManagerImpl.getInstance(context) into database on construction and holds a static
 * empty byte array that the serializers return.
 */
package app.task;

import android.content.Context;

import androidx.work.impl.WorkManagerImpl;

public class CacheStore extends CacheStoreBase {

    public final WorkManagerImpl database;

    public static byte[] emptyBytes = new byte[]{};

    public CacheStore(Context context) {
        super();

        database = WorkManagerImpl.getInstance(context);
    }
}
