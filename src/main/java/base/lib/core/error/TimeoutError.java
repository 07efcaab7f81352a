package base.lib.core.error;

/**
 * The server did not answer in time.
 */
public class TimeoutError extends ErrorEvent {
}
