/*
 * A bitmap drawable that also keeps a weak reference to the ImageLoadTask loading into it, so
 * getTask returns null once that task has been garbage collected instead of keeping the task
 * alive.
 */
package image.loader;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

class AsyncDrawable extends BitmapDrawable {
	
	private final WeakReference indicatorRef;

	public AsyncDrawable(Resources res, Bitmap bitmap, ImageLoadTask asyncTask) {
		super(res, bitmap);
		indicatorRef = new WeakReference(asyncTask);
	}

	public ImageLoadTask getTask() {
		return (ImageLoadTask) indicatorRef.get();
	}
}
