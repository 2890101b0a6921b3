package core;

public class NonNullException extends NullPointerException {
    /**
     * Constructs a {@code NonNullException} with {@code null}
     * as its error detail message.
     */
    public NonNullException() {
        super();
    }

    /**
     * Constructs a {@code NonNullException}, saving a reference
     * to the error message string {@code s} for later retrieval
     * by the {@link #getMessage} method.
     *
     * @param   s   the detail message.
     */
    public NonNullException(String s) {
        super(s);
    }
}
