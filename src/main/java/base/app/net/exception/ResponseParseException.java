package base.app.net.exception;

/**
 * The answer could not be read.
 */
public class ResponseParseException extends ServerException {
    public ResponseParseException() {
        super(null, null);
    }
}
