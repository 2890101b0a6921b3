/*
 * ByteTask whose serialize maps an Operation.State.SUCCESS result to the array currently in
 * CacheStore.emptyBytes, not a new one; the constructor passes executor, callback and future to
 * ByteTask.
 */
package app.task;

import androidx.work.Operation;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public class EmptyBytesSerializerM extends ByteTask {

    @Override
    public byte[] serialize(final Object obj) {
        Operation.State.SUCCESS dr = (Operation.State.SUCCESS) obj;

        return CacheStore.emptyBytes;
    }

    public EmptyBytesSerializerM(CacheStore cacheStore, Executor executor, TaskCallback callback, ListenableFuture future) {
        super(executor, callback, future);
    }
}
