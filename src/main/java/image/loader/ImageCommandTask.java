/*
 * Runs one cache command on an ImageManager in its background method, chosen by the Integer in
 * params[0]: 0 clears the disk cache, 1 clears the memory cache, 2 flushes, 3 closes, and other
 * values do nothing.
 */
package image.loader;

public class ImageCommandTask extends AsyncTaskBase {
	final ImageManager manager;

	protected ImageCommandTask(ImageManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return runCommand(params);
	}

	protected Void runCommand(Object... params) {
		int command = (Integer) params[0];
		switch (command) {
		case 0:
			manager.clearDiskCache();
			break;
		case 1:
			manager.clearMemoryCache();
			break;
		case 2:
			manager.flushCache();
			break;
		case 3:
			manager.closeCache();
			break;
		}
		return null;
	}
}
