package image.loader;

/**
 * A view that shows the download progress of the task it is linked to.
 */
public interface ProgressIndicator {

	TaskReference getAsyncIndicator();

	void setAsyncIndicator(TaskReference taskReference);

	/**
	 * 0-100, or -1 when the load failed.
	 */
	void setProgress(int progress);
}
