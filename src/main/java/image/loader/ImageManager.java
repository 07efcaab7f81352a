package image.loader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

/**
 * Loads bitmaps into ImageViews off the UI thread through an ImageLoadTask each, with an optional
 * ImageCache. Subclasses say how data becomes a bitmap in processBitmap.
 */
public abstract class ImageManager {
	private static final int FADE_IN_TIME = 200;

	ImageCache cache;
	boolean exitTasksEarly = false;
	boolean pauseWork = false;
	final Object pauseLock = new Object();
	private Bitmap loadingBitmap;
	private boolean fadeInBitmap = true;
	protected final Resources resources;

	protected ImageManager(Context context) {
		resources = context.getResources();
	}

	/**
	 * Shows the bitmap from the memory cache at once, or the loading image while a task loads
	 * data (a URL or a file path). A task already loading other data into the view is cancelled.
	 */
	public void loadImage(Object data, ImageView imageView) {
		if (data == null) {
			return;
		}
		Bitmap bitmap = cache == null ? null : cache.getMemoryBitmap(String.valueOf(data));
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		ImageLoadTask oldTask = getAsyncTask(imageView);
		if (oldTask != null) {
			if (data.equals(oldTask.data)) {
				return;
			}
			oldTask.cancel(true);
		}
		ImageLoadTask task = new ImageLoadTask(this, imageView);
		imageView.setImageDrawable(new AsyncDrawable(resources, loadingBitmap, task));
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, data);
	}

	public void setLoadingImage(int resId) {
		loadingBitmap = BitmapFactory.decodeResource(resources, resId);
	}

	public void addImageCache(ImageCacheParams params) {
		cache = new ImageCache(params);
	}

	public void setImageFadeIn(boolean fadeIn) {
		fadeInBitmap = fadeIn;
	}

	/**
	 * While set, running tasks drop their results and new ones skip loading (onPause).
	 */
	public void setExitTasksEarly(boolean exitTasksEarly) {
		this.exitTasksEarly = exitTasksEarly;
		setPauseWork(false);
	}

	/**
	 * While set, tasks wait before loading (e.g. while a list flings).
	 */
	public void setPauseWork(boolean pauseWork) {
		synchronized (pauseLock) {
			this.pauseWork = pauseWork;
			if (!pauseWork) {
				pauseLock.notifyAll();
			}
		}
	}

	public void clearDiskCache() {
		if (cache != null) {
			cache.clearDisk();
		}
	}

	public void clearMemoryCache() {
		if (cache != null) {
			cache.clearMemory();
		}
	}

	/**
	 * Files are written as bitmaps are put, so there is nothing to flush.
	 */
	public void flushCache() {
	}

	public void closeCache() {
		if (cache != null) {
			cache.close();
		}
	}

	/**
	 * Runs on the task's thread; null when the data gives no bitmap.
	 */
	protected abstract Bitmap processBitmap(Object data, ImageLoadTask task);

	static ImageLoadTask getAsyncTask(ImageView imageView) {
		if (imageView != null) {
			Drawable drawable = imageView.getDrawable();
			if (drawable instanceof AsyncDrawable) {
				return ((AsyncDrawable) drawable).getTask();
			}
		}
		return null;
	}

	static void setBitmap(ImageManager manager, ImageView imageView, Bitmap bitmap) {
		if (manager.fadeInBitmap) {
			TransitionDrawable drawable = new TransitionDrawable(new Drawable[] {
					new ColorDrawable(Color.TRANSPARENT),
					new BitmapDrawable(manager.resources, bitmap) });
			imageView.setImageDrawable(drawable);
			drawable.startTransition(FADE_IN_TIME);
		} else {
			imageView.setImageBitmap(bitmap);
		}
	}
}
