package frame.base.net.exception;

/**
 * The request could not reach the server or read its answer. The cause is the I/O failure; a
 * java.net.SocketTimeoutException cause means the request timed out.
 */
public class NetworkException extends Exception {
    public NetworkException(Throwable cause) {
        super(cause);
    }
}
