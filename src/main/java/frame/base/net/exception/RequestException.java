package frame.base.net.exception;

/**
 * The request reached the server but could not be completed from its answer.
 */
public class RequestException extends Exception {
    public RequestException() {
    }

    public RequestException(String message) {
        super(message);
    }
}
