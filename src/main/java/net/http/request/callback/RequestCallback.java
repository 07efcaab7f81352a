package net.http.request.callback;

import base.lib.core.error.ErrorEvent;

/**
 * Receives the result of a request on the UI thread.
 */
public abstract class RequestCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onFailure(ErrorEvent error);
}
