package image.loader;

import android.os.AsyncTask;

/**
 * Raw AsyncTask base of the loader's tasks; they take and return plain Objects.
 */
public abstract class AsyncTaskBase extends AsyncTask {
}
