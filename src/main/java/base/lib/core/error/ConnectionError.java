package base.lib.core.error;

/**
 * The server could not be reached.
 */
public class ConnectionError extends ErrorEvent {
}
