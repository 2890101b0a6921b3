package app.work;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.common.util.concurrent.ListenableFuture;

public class ConstraintCheckRunnable implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final ListenableFuture future;

    public ConstraintCheckRunnable(ConstraintTrackingWorker worker, ListenableFuture future) {
        this.worker = worker;
        this.future = future;
    }

    @Override
    public void run() {
        // Reading h and acting on it share one lock on worker.g, so no other block synchronized on
        // that object runs between them.
        synchronized (worker.g) {
            if (worker.h) {
                worker.j();
            } else {
                worker.i.k(future);
            }
        }
    }

}
