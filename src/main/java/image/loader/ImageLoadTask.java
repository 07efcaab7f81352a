/*
 * Loads one bitmap for one ImageView in the background and shows it when done. decodeImage waits
 * while the manager's pause flag is set, looks in the manager's cache under String.valueOf of the
 * data, falls back to processBitmap and stores any result. showBitmap then sets the bitmap only if
 * the view is still bound to this task, and cancellation wakes paused tasks through the shared
 * pauseLock.
 */
package image.loader;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class ImageLoadTask extends AsyncTaskBase {
	private final WeakReference imageViewRef;
	private final WeakReference indicatorRef;
	private int fadeDuration;
	private boolean fadeEnabled;
	final ImageManager manager;
	Object data;

	public ImageLoadTask(ImageManager manager, ImageView imageView) {
		super();
		this.manager = manager;
		imageViewRef = new WeakReference(imageView);
		indicatorRef = null;
		fadeEnabled = false;
		fadeDuration = 1000;
	}

	/**
	 * A recycled view may since have been bound to a newer task, so the view is returned only
	 * while ImageManager reports this very task for it; otherwise null, and the result is dropped.
	 */
	private ImageView getTargetView() {
		ImageView imageView = (ImageView) imageViewRef.get();
		boolean isSame = this == ImageManager.getAsyncTask(imageView);
		if (!isSame) {
			imageView = null;
		}
		return imageView;
	}

	/**
	 * An indicator counts as attached only while its TaskReference still points back to this task.
	 */
	private ProgressIndicator getAttachedIndicator() {
		ProgressIndicator asyncIndicator = null;

		if (indicatorRef != null) {
			final WeakReference ref = indicatorRef;
			ProgressIndicator indicator = (ProgressIndicator) ref.get();

			if (indicator != null) {
				TaskReference indicatorRef = indicator.getAsyncIndicator();

				if (indicatorRef != null) {
					boolean isSame = this == indicatorRef.getTask();

					if (isSame) {
						asyncIndicator = indicator;
					}
				}
			}
		}

		return asyncIndicator;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return decodeImage(params);
	}

	protected void showBitmap(Bitmap result) {
		if (isCancelled() || manager.exitTasksEarly) {
			result = null;
		}

		final ImageView imageView = getTargetView();
		if (result != null && imageView != null) {

			Log.d("ImageWorker", "onPostExecute - setting bitmap");
			ImageManager.setBitmap(manager, imageView, result);
		}

		// The indicator ends at 100 on success, or at -1 on failure or cancellation, and is then
		// detached.
		ProgressIndicator asyncIndicator = getAttachedIndicator();
		if (asyncIndicator != null) {
			if (null != result) {
				asyncIndicator.setProgress(100);
			} else {
				asyncIndicator.setProgress(-1);
			}
			asyncIndicator.setAsyncIndicator(null);
		}
	}

	@Override()
	protected void onPostExecute(Object result) {
		Bitmap bitmap = (Bitmap) result;
		showBitmap(bitmap);
	}

	protected void updateProgress(Integer... values) {
		super.onProgressUpdate(values);
		int val = values[0];

		// A progress value of -1 is ignored here and never reaches the indicator.
		if (val != -1) {
			ProgressIndicator asyncIndicator = getAttachedIndicator();
			if (asyncIndicator != null) {
				asyncIndicator.setProgress(val);
			}
		}
	}

	protected void notifyFinished(Bitmap result) {
		super.onCancelled(result);
		// Wakes tasks waiting in decodeImage so they check isCancelled again and leave the pause
		// loop.
		synchronized (manager.pauseLock) {
			manager.pauseLock.notifyAll();
		}
	}

	@Override
	protected void onCancelled(Object progressArg) {
		Bitmap result = (Bitmap) progressArg;
		notifyFinished(result);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		Integer[] progress = (Integer[]) values;
		updateProgress(progress);
	}

	public int getFadeDuration() {
		return fadeDuration;
	}

	protected Bitmap decodeImage(Object... params) {
		Log.d("ImageWorker", "doInBackground - starting work");
		data = params[0];
		final String dataString = String.valueOf(data);
		Bitmap bitmap = null;

		synchronized (manager.pauseLock) {
			// Interrupts are swallowed, so the loop keeps waiting until pauseWork is cleared or
			// the task is cancelled.
			while (manager.pauseWork && !isCancelled()) {
				try {
					manager.pauseLock.wait();
				} catch (InterruptedException e) {
				}
			}
		}

		// Each stage is skipped once the task is cancelled, the view has been rebound or the
		// manager asks tasks to exit early.
		if (manager.cache != null && !isCancelled() && getTargetView() != null
				&& !manager.exitTasksEarly) {
			bitmap = manager.cache.getBitmap(dataString);
		}

		if (bitmap == null && !isCancelled() && getTargetView() != null
				&& !manager.exitTasksEarly) {
			bitmap = manager.processBitmap(params[0],this);
		}

		if (bitmap != null && manager.cache != null) {
			manager.cache.putBitmap(dataString, bitmap);
		}

		Log.d("ImageWorker", "doInBackground - finished work");

		return bitmap;
	}

	public boolean isFadeEnabled() {
		return fadeEnabled;
	}
}
