package app.task;

/**
 * Base of CacheStore.
 */
public class b_2 {
}
