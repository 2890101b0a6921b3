/*
 * Unchecked exception that only passes a message on to RuntimeException.
 */
package core;

public final class LazyStateException extends RuntimeException {
    public LazyStateException(String message) {
        super(message);
    }
}
