/*
 * A static initializer reads a minute count from a system property (default 15) and converts it to
 * nanoseconds; the nested abstract class implements the RxJava Disposable interface.
 */
package r7;

import java.util.concurrent.TimeUnit;

public abstract class b_2 {
    static {
        TimeUnit.MINUTES.toNanos(Long.getLong("rx3.scheduler.drift-tolerance", 15L));
    }

    public abstract static class a_2 implements io.reactivex.rxjava3.disposables.Disposable {}
}
