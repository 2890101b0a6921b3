/*
 * Holds a value given at construction and returns it unchanged from getValue, so it meets Lazy
 * with no deferred work.
 */
package core;

import java.io.Serializable;

/**
 * An initialized value holder.
 */
public final class InitializedValue<T> implements Lazy<T>, Serializable {
    public final T value;

    public InitializedValue(T value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    @Override
    public T getValue() {
        return value;
    }
}
