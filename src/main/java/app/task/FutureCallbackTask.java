package app.task;

import androidx.arch.core.util.Function;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A Runnable that applies a function to the result of a future and passes the output to a callback.
 */
public class FutureCallbackTask implements
        Runnable {

    public final ListenableFuture future;

    public final Function function;

    public final SettableFuture callback;

    public FutureCallbackTask(ListenableFuture future,
                              Function function,
                              SettableFuture callback) {
        this.future = future;
        this.callback = callback;
        this.function = function;
    }

    /**
     * Any throwable from get, apply or callback.set is sent to callback.setException, so a
     * failing set also triggers setException. Wrapped causes, such as ExecutionException's, are
     * unwrapped first.
     */
    public void run() {
        try {
            Object input = future.get();
            Object outputs = function.apply(input);
            callback.set(outputs);
        } catch (Throwable e) {
            Throwable ex = e.getCause();
            if (ex == null) {
                ex = e;
            }

            callback.setException(ex);
        }
    }
}
