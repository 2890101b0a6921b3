package app.task;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/**
 * Turns the result of a future into bytes for the callback; the executor runs the hand-over.
 */
public abstract class ByteTask {
    public final Executor executor;
    public final TaskCallback callback;
    public final ListenableFuture future;

    public ByteTask(Executor executor, TaskCallback callback, ListenableFuture future) {
        this.executor = executor;
        this.callback = callback;
        this.future = future;
    }

    public abstract byte[] serialize(Object result);
}
