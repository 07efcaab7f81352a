package image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads data given as an http(s) URL (downloaded with HttpURLConnection) or a file path, scaled
 * down to about size x size pixels.
 */
public class ImageFetcher extends ImageManager {
	private static final String TAG = "ImageFetcher";
	private static final int TIMEOUT = 15000;

	private final int size;

	public ImageFetcher(Context context, int size) {
		super(context);
		this.size = size;
	}

	@Override
	protected Bitmap processBitmap(Object data, ImageLoadTask task) {
		String path = String.valueOf(data);
		if (path.startsWith("http://") || path.startsWith("https://")) {
			byte[] bytes = download(path);
			if (bytes == null) {
				return null;
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The bounds-only pass fills outWidth and outHeight without allocating pixels, so
			// sampleSize sees the full image size.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
			options.inSampleSize = sampleSize(options);
			options.inJustDecodeBounds = false;
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = sampleSize(options);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	private byte[] download(String url) {
		HttpURLConnection connection = null;
		InputStream in = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			// Any status other than 200 gives null without reading the body.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} catch (IOException e) {
			Log.e(TAG, "download - " + e);
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/**
	 * The largest power of two that keeps both sides at least size pixels.
	 */
	private int sampleSize(BitmapFactory.Options options) {
		int sample = 1;
		if (size > 0) {
			// For example, a 1000x600 image with size 200 gives sample 2: at a sample of 1,
			// halving leaves 500x300, which passes. At 2, halving leaves 250x150, which fails
			// because 150 < 200. A size of 0 or less keeps 1.
			while (options.outWidth / (sample * 2) >= size && options.outHeight / (sample * 2) >= size) {
				sample *= 2;
			}
		}
		return sample;
	}
}
