package com.valtenex.rmd.choisephoto;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The photo picker's access to the pictures on the device: the folders that hold pictures, and
 * scaled-down thumbnails decoded off the UI thread.
 */
public class ImageLoader {
	private final Context context;

	public ImageLoader(Context context) {
		this.context = context;
	}

	/**
	 * The MediaStore pictures grouped by their folder, newest pictures first, as PicFolders.
	 */
	public List getFolders() {
		Map<String, PicFolder> folders = new LinkedHashMap<String, PicFolder>();
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					String path = cursor.getString(0);
					if (path == null) {
						continue;
					}
					File dir = new File(path).getParentFile();
					String key = dir == null ? "" : dir.getPath();
					PicFolder folder = folders.get(key);
					if (folder == null) {
						folder = new PicFolder();
						folder.name = dir == null ? "" : dir.getName();
						folders.put(key, folder);
					}
					folder.paths.add(path);
				}
			} finally {
				cursor.close();
			}
		}
		return new ArrayList<PicFolder>(folders.values());
	}

	/**
	 * Decodes the picture at path in a ThumbnailTask, which hands it to the callback.
	 */
	public void display(ImageView imageView, BitmapCallback callback, String path) {
		new ThumbnailTask(this, imageView, callback).execute(new String[] { path });
	}

	/**
	 * Decodes the picture scaled down by a power of two while it stays at least width x height.
	 */
	public Bitmap decodeBitmap(Uri uri, int width, int height) throws FileNotFoundException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		decode(uri, options);
		int sample = 1;
		while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		options.inSampleSize = sample;
		options.inJustDecodeBounds = false;
		return decode(uri, options);
	}

	private Bitmap decode(Uri uri, BitmapFactory.Options options) throws FileNotFoundException {
		InputStream in = context.getContentResolver().openInputStream(uri);
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}
}
