package app.option;

/**
 * Records where loaded data came from: local storage, a remote fetch, or one of three cache tiers.
 */
public enum DataSource {
    /**
     * Indicates data was pulled from a local source.
     */
    LOCAL,
    /**
     * Indicates data was pulled via a remote fetch.
     */
    REMOTE,
    /**
     * Indicates data was retrieved from the data disk cache.
     */
    DATA_DISK_CACHE,
    /**
     * Indicates data was retrieved from the resource disk cache.
     */
    RESOURCE_DISK_CACHE,
    /**
     * Indicates data was retrieved from the memory cache.
     */
    MEMORY_CACHE,
}
