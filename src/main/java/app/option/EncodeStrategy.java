package app.option;

/**
 * Options specifying different strategies for encoding data.
 */
public enum EncodeStrategy {
    /**
     * Encodes the source data.
     */
    SOURCE,
    /**
     * Encodes the transformed data.
     */
    TRANSFORMED,
    /**
     * Encodes nothing.
     */
    NONE,
}
