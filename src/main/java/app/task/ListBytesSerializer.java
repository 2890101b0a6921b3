/*
 * Serializes a List result by wrapping it in w2.j_2 and returning the bytes from w2.a_2.a; a
 * non-List argument throws ClassCastException. The constructor forwards executor, callback and
 * future to ByteTask.
 */
package app.task;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.concurrent.Executor;

public class ListBytesSerializer extends ByteTask {

    @Override
    public byte[] serialize(final Object cate) {

        List list = (List) cate;

        return w2.a_2.a(new w2.j_2(list));
    }


    public ListBytesSerializer(CacheStore cacheStore, Executor executor, TaskCallback callback, ListenableFuture future) {
        super(executor, callback, future);
    }
}
