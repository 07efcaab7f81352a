package base.lib.core.error;

/**
 * The server answered with an error code and a message for the user.
 */
public class DataError extends ErrorEvent {
    private String code;

    public DataError(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
