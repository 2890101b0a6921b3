package app.option;

import java.io.IOException;

/**
 * An IOException whose message carries a status code.
 */
public final class HttpException extends IOException {

    /**
     * Creates an exception with the given message, status code and cause.
     *
     * @param message Message that will be passed to the super constructor.
     * @param statusCode Status code appended to the message.
     * @param cause Cause that will be passed to the super constructor.
     */
    public HttpException(String message, int statusCode, Throwable cause) {
        // The code is kept only in the message, e.g. message "Not found" with status 404 gives
        // "Not found, status code: 404".
        super(message + ", status code: " + statusCode, cause);
    }
}
