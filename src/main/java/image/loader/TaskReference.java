/*
 * Weak holder of an ImageLoadTask; getTask returns null once the task is collected.
 */
package image.loader;

import java.lang.ref.WeakReference;

class TaskReference {
	private WeakReference taskRef;

	TaskReference(ImageLoadTask task) {
		taskRef = new WeakReference(task);
	}

	public ImageLoadTask getTask() {
		return (ImageLoadTask) taskRef.get();
	}
}
