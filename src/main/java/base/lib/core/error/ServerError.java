package base.lib.core.error;

/**
 * The server's answer could not be used.
 */
public class ServerError extends ErrorEvent {
}
