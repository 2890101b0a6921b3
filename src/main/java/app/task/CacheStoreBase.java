package app.task;

/**
 * Base of CacheStore.
 */
public class CacheStoreBase {
}
