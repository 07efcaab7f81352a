package image.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Bitmaps by key (the loaded data as a string): a memory LruCache in front of one file per key in
 * the disk cache folder.
 */
public class ImageCache {
	private static final String TAG = "ImageCache";

	private final LruCache<String, Bitmap> memoryCache;
	private File diskCacheDir;

	public ImageCache(ImageCacheParams params) {
		memoryCache = new LruCache<String, Bitmap>(Math.max(1, params.memCacheSize)) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getByteCount();
			}
		};
		diskCacheDir = params.diskCacheDir;
	}

	public Bitmap getMemoryBitmap(String key) {
		return memoryCache.get(key);
	}

	/**
	 * Memory first, then the disk file, which is put back in memory. Reads the disk, so not on
	 * the UI thread.
	 */
	public Bitmap getBitmap(String key) {
		Bitmap bitmap = memoryCache.get(key);
		File dir = diskCacheDir;
		if (bitmap == null && dir != null) {
			File file = new File(dir, fileName(key));
			if (file.exists()) {
				bitmap = BitmapFactory.decodeFile(file.getPath());
				if (bitmap != null) {
					memoryCache.put(key, bitmap);
				}
			}
		}
		return bitmap;
	}

	/**
	 * Keeps the bitmap in memory and writes it to the disk folder unless its file exists.
	 */
	public void putBitmap(String key, Bitmap bitmap) {
		memoryCache.put(key, bitmap);
		File dir = diskCacheDir;
		if (dir == null) {
			return;
		}
		File file = new File(dir, fileName(key));
		if (file.exists()) {
			return;
		}
		OutputStream out = null;
		try {
			dir.mkdirs();
			out = new FileOutputStream(file);
			bitmap.compress(bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG
					: Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			Log.e(TAG, "putBitmap - " + e);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public void clearMemory() {
		memoryCache.evictAll();
	}

	public void clearDisk() {
		File dir = diskCacheDir;
		File[] files = dir == null ? null : dir.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}

	/**
	 * Stops disk use; the memory cache stays.
	 */
	public void close() {
		diskCacheDir = null;
	}

	private static String fileName(String key) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			StringBuilder sb = new StringBuilder();
			for (byte b : digest.digest(key.getBytes("UTF-8"))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			return String.valueOf(key.hashCode());
		} catch (java.io.UnsupportedEncodingException e) {
			return String.valueOf(key.hashCode());
		}
	}
}
