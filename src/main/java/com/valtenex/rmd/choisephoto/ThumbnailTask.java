/*
 * Decodes a picture file off the UI thread through the loader at a 200 by 200 request. It then
 * hands any non-null bitmap to the callback on the UI thread.
 */
package com.valtenex.rmd.choisephoto;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.File;
import java.io.FileNotFoundException;

public class ThumbnailTask extends AsyncTask {
	final ImageLoader loader;
	ImageView imageView;
	BitmapCallback callback;
	
	ThumbnailTask(ImageLoader loader, ImageView imageView, BitmapCallback callback) {
		this.loader = loader;
		this.imageView = imageView;
		this.callback = callback;
	}
	
	protected Bitmap loadBitmap(String... path) {
		Bitmap bitmap = null;
		
		if (path == null) {
			return bitmap;
		}
		
		try {
			// With several paths, each one is decoded and only the last bitmap is kept.
			for(int i=0;i<path.length;i++) {
				Uri uri = Uri.fromFile(new File(path[i]));
				
				bitmap = loader.decodeBitmap(uri, 200, 200);
			}
		} catch (FileNotFoundException e) {
			// A missing file ends the loop, and the method returns what was decoded before it, or
			// null if nothing was.
			e.printStackTrace();
		}
		
		return bitmap;
	}
	
	protected void showBitmap(Bitmap bitmap) {
		super.onPostExecute(bitmap);

		if (bitmap != null) {
			callback.onBitmapLoaded(imageView, bitmap);
		}
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		Bitmap bitmap = loadBitmap((String[]) params);
		return bitmap;
	}

	@Override
	protected void onPostExecute(Object result) {
		showBitmap((Bitmap) result);
	}
}
