package app.task;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A Runnable that applies a function to the result of a future and passes the output to a callback.
 */
public class FutureCallbackTask implements
        Runnable {

    public final ListenableFuture future;

    public final o.a_2 function;

    public final s2.c_2 callback;

    public FutureCallbackTask(ListenableFuture future,
                              o.a_2 function,
                              s2.c_2 callback) {
        this.future = future;
        this.callback = callback;
        this.function = function;
    }

    /**
     * Any throwable from get, apply or callback.i is sent to callback.j, so a failing i also
     * triggers j. Wrapped causes, such as ExecutionException's, are unwrapped first.
     */
    public void run() {
        try {
            Object input = future.get();
            Object outputs = function.apply(input);
            callback.i(outputs);
        } catch (Throwable e) {
            Throwable ex = e.getCause();
            if (ex == null) {
                ex = e;
            }

            callback.j(ex);
        }
    }
}
