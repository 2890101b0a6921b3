package app.schedule;

import java.util.Objects;

import rx.scheduler.SchedulerConfig;
import rx.scheduler.impl.DefaultComputationScheduler;
import rx.scheduler.impl.DefaultIoScheduler;
import rx.scheduler.impl.DefaultNewThreadScheduler;
import rx.scheduler.impl.DefaultSingleScheduler;
import rx.scheduler.impl.SharedInstanceScheduler;
import rx.util.ErrorWrapper;

/**
 * Loading this class builds all four default schedulers and exposes the IO one as scheduler.
 */
public final class Schedulers {
    public static final SchedulerConfig scheduler;

    static {
        // Each read is wrapped so that any failure, including a null result, is rethrown through
        // ErrorWrapper.wrap. A throw here fails class initialisation.
        try {
            Objects.requireNonNull(NewThreadHolder.instance, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ErrorWrapper.wrap(e);
        }
        try {
            Objects.requireNonNull(SingleHolder.instance, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ErrorWrapper.wrap(e);
        }
        SchedulerConfig io;
        try {
            io = IoHolder.instance;
            Objects.requireNonNull(io, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ErrorWrapper.wrap(e);
        }
        // scheduler is the same object as IoHolder.instance, not a separate scheduler.
        scheduler = io;
        // Read only so that the shared scheduler class gets initialised here
        SharedInstanceScheduler shared = SharedInstanceScheduler.INSTANCE;
        SharedInstanceScheduler sharedAgain = SharedInstanceScheduler.INSTANCE;
        try {
            Objects.requireNonNull(ComputationHolder.instance, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ErrorWrapper.wrap(e);
        }
    }


    /**
     * Holder classes load lazily, so each scheduler is created on the first read of its instance
     * field.
     */
    public static final class ComputationHolder {
        public static final SchedulerConfig instance = new DefaultComputationScheduler();
    }


    public static final class IoHolder {
        public static final SchedulerConfig instance = new DefaultIoScheduler();
    }


    public static final class SingleHolder {
        public static final SchedulerConfig instance = new DefaultSingleScheduler();
    }


    public static final class NewThreadHolder {
        public static final SchedulerConfig instance = new DefaultNewThreadScheduler();
    }
}
