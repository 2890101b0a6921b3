package app.task;

/**
 * The callback a ByteTask or ResultReceiver hands its result to.
 */
public interface TaskCallback {
}
