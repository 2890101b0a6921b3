/*
 * Offers a static helper that pulls the exception out of a result object when it is a Failure,
 * plus the Failure type, which wraps a Throwable with value-style equality and a Failure(...)
 * string form.
 */
package core;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Result<T> implements Serializable {

    /**
     * Accepts any object and returns null both for values that are not a Failure and for a Failure
     * whose exception is null.
     */
    public static final Throwable exceptionOrNull(Object result) {
        if (result instanceof Failure) {
            return ((Failure) result).exception;

        } else {
            return null;
        }
    }
    /**
     * A failure result
     */
    public static final class Failure implements Serializable {
        /**
         * An encapsulated exception
         */
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof Failure && Intrinsics.areEqual(exception, ((Failure)obj).exception);
        }

        @Override
        public int hashCode() {
            return exception.hashCode();
        }

        @NonNull
        public String toString() {
            return new StringBuilder("Failure(").append(exception).append(')').toString();
        }
    }
}
