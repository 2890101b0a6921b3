/*
 * Forces creation of the RxJava new-thread, single, io, trampoline and computation schedulers when
 * this class is first used, and exposes only the io scheduler through the scheduler field.
 */
package app.schedule;

import java.util.Objects;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.schedulers.ComputationScheduler;
import io.reactivex.rxjava3.internal.schedulers.IoScheduler;
import io.reactivex.rxjava3.internal.schedulers.NewThreadScheduler;
import io.reactivex.rxjava3.internal.schedulers.SingleScheduler;
import io.reactivex.rxjava3.internal.schedulers.TrampolineScheduler;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

public final class Schedulers {
    public static final Scheduler scheduler;

    static {
        // Each read is wrapped so that any failure, including a null result, is rethrown through
        // ExceptionHelper.wrapOrThrow. A throw here fails class initialisation.
        try {
            Objects.requireNonNull(NewThreadHolder.instance, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
        try {
            Objects.requireNonNull(SingleHolder.instance, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
        // The io scheduler is the only one kept in a variable; the others are read just to trigger
        // their creation and null check.
        Scheduler io;
        try {
            io = IoHolder.instance;
            Objects.requireNonNull(io, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
        // Assigned once here, so every reader of Schedulers.scheduler gets the same IoScheduler
        // instance from IoHolder.
        scheduler = io;
        // Read only so that the shared scheduler class gets initialised here
        TrampolineScheduler shared = TrampolineScheduler.instance();
        TrampolineScheduler sharedAgain = TrampolineScheduler.instance();
        try {
            Objects.requireNonNull(ComputationHolder.instance, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
    }


    /**
     * Each holder builds its scheduler when its class is first initialised, which the static block
     * triggers in the order new-thread, single, io, computation; later reads return that same
     * instance.
     */
    public static final class ComputationHolder {
        public static final Scheduler instance = new ComputationScheduler();
    }


    public static final class IoHolder {
        public static final Scheduler instance = new IoScheduler();
    }


    public static final class SingleHolder {
        public static final Scheduler instance = new SingleScheduler();
    }


    public static final class NewThreadHolder {
        public static final Scheduler instance = new NewThreadScheduler();
    }
}
