package framework.lib.core.task;

import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;

/**
 * The blocking part of a request; AsyncRequest runs it off the UI thread.
 */
public interface TaskWorker<P, R> {
    R execute(P... params) throws NetworkException, RequestException;
}
