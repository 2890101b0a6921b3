/*
 * Interface that delivers a typed result with a TaskCallback and may throw RemoteException.
 */
package app.task;

import android.annotation.SuppressLint;
import android.os.RemoteException;

@SuppressLint("LambdaLast")
public interface ResultReceiver<T> {
    void deliver(T result, TaskCallback callback) throws RemoteException;
}
