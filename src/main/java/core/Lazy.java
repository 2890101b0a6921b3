package core;

/**
 * Represents a value with lazy initialization.
 */
public interface Lazy<T> {

    /**
     * Gets the lazily initialized value of the current Lazy instance.
     */
    T getValue();
}
