package base.lib.core.error;

/**
 * Why a request failed, as handed to RequestCallback.onFailure.
 */
public class ErrorEvent extends Exception {
    public ErrorEvent() {
    }

    public ErrorEvent(String message) {
        super(message);
    }
}
