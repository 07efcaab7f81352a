package base.lib.core.error;

/**
 * An error the app raises itself, identified by its code.
 */
public class CustomError extends ErrorEvent {
    private String code;

    public CustomError(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
