package app.executor;

/**
 * Something that supplies executors to run work on.
 */
public interface ExecutorSource {
}
