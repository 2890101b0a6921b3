/*
 * Serializes a Void result as the array in CacheStore.emptyBytes; the constructor forwards
 * executor, callback and future to ByteTask.
 */
package app.task;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public class VoidBytesSerializer extends ByteTask {

    @Override
    public byte[] serialize(final Object obj) {

        Void dr = (Void) obj;

        return CacheStore.emptyBytes;
    }


    public VoidBytesSerializer(CacheStore cacheStore, Executor executor, TaskCallback callback, ListenableFuture future) {
        super(executor, callback, future);
    }
}
