/*
 * Bundles two executors: mainExecutor posts each command to a Handler bound to the main looper,
 * and engine wraps the constructor's executor in a SerialExecutor.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import androidx.work.impl.utils.SerialExecutor;

/**
 * Supplies a main-thread executor and a SerialExecutor built on the given executor.
 */
public class MainThreadExecutors implements ExecutorSource {

  public final SerialExecutor engine;
  public final Handler mainHandler = new Handler(Looper.getMainLooper());
  public final Executor mainExecutor = new Executor() {
    @Override
    public void execute(Runnable command) {
      // Returns at once; the command runs later on the main thread.
      mainHandler.post(command);
    }
  };

  public MainThreadExecutors(
      Executor impl) {
    this.engine = new SerialExecutor(impl);
  }
}
