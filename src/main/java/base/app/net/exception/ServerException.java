package base.app.net.exception;

import frame.base.net.exception.RequestException;

/**
 * The server answered with an error code and message.
 */
public class ServerException extends RequestException {
    private String code;

    public ServerException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
