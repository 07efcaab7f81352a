package image.loader;

import android.app.ActivityManager;
import android.content.Context;

import java.io.File;

/**
 * Sizes and place of an ImageCache: the memory cache size and the disk cache folder, which is
 * uniqueName under the app's cache folder.
 */
public class ImageCacheParams {
	int memCacheSize = 5 * 1024 * 1024;
	File diskCacheDir;

	public ImageCacheParams(Context context, String uniqueName) {
		diskCacheDir = new File(context.getCacheDir(), uniqueName);
	}

	/**
	 * Sets the memory cache to this share of the app's memory class.
	 */
	public void setMemCacheSizePercent(Context context, float percent) {
		int memoryClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
				.getMemoryClass();
		memCacheSize = Math.round(percent * memoryClass * 1024 * 1024);
	}
}
