package frame.base.net.task;

import android.os.AsyncTask;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;
import base.lib.core.error.ConnectionError;
import base.lib.core.error.DataError;
import base.lib.core.error.ErrorEvent;
import base.lib.core.error.ServerError;
import base.lib.core.error.TimeoutError;
import frame.base.net.exception.NetworkException;
import framework.lib.core.task.TaskWorker;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import net.http.request.callback.RequestCallback;

/**
 * Base of the request classes. Each request id runs at most one task: starting an id that is
 * still running cancels the old task. The worker runs off the UI thread; the callback gets the
 * result or the error on the UI thread, unless the task was cancelled first.
 */
public abstract class AsyncRequest {
    private final HashMap<Integer, Task> tasks = new HashMap<Integer, Task>();

    public AsyncRequest() {
    }

    protected void startTask(int id, RequestCallback callback, TaskWorker worker, String... params) {
        cancelTask(id);
        Task task = new Task(id, callback, worker);
        tasks.put(id, task);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    protected void cancelTask(int id) {
        Task task = tasks.remove(id);
        if (task != null) {
            task.callback = null;
            task.cancel(true);
        }
    }

    /**
     * Cancels every task; no callback is called afterwards.
     */
    public void cancel() {
        for (Task task : tasks.values()) {
            task.callback = null;
            task.cancel(true);
        }
        tasks.clear();
    }

    /**
     * NetworkException gives ConnectionError (TimeoutError when caused by a socket timeout),
     * ServerException gives DataError with the server's code and message, anything else
     * (ResponseParseException included) gives ServerError.
     */
    static ErrorEvent toErrorEvent(Exception e) {
        ErrorEvent event;
        if (e instanceof NetworkException) {
            event = e.getCause() instanceof SocketTimeoutException ? new TimeoutError() : new ConnectionError();
        } else if (e instanceof ServerException && !(e instanceof ResponseParseException)) {
            event = new DataError(((ServerException) e).getCode(), e.getMessage());
        } else {
            event = new ServerError();
        }
        event.initCause(e);
        return event;
    }

    private class Task extends AsyncTask<String, Void, Object> {
        final int id;
        final TaskWorker worker;
        RequestCallback callback;
        ErrorEvent error;

        Task(int id, RequestCallback callback, TaskWorker worker) {
            this.id = id;
            this.callback = callback;
            this.worker = worker;
        }

        @Override
        protected Object doInBackground(String... params) {
            try {
                // The caller's own String[] goes to the worker, which casts it back.
                return worker.execute(params);
            } catch (Exception e) {
                error = toErrorEvent(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            if (tasks.get(id) == this) {
                tasks.remove(id);
            }
            if (callback == null) {
                return;
            }
            if (error != null) {
                callback.onFailure(error);
            } else {
                callback.onSuccess(result);
            }
        }
    }
}
