package com.valtenex.rmd.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {
	private static int calculateInSampleSize(final BitmapFactory.Options options,
			final int reqWidth, final int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			// Calculate the largest inSampleSize value that is a power of 2 and
			// keeps both
			// height and width larger than the requested height and width.
			while ((halfHeight / inSampleSize) > reqHeight
					&& (halfWidth / inSampleSize) > reqWidth) {
				inSampleSize *= 2;
			}    
		}

		return inSampleSize;
	}

	/**
	 * 按照比例计算后,再次缩放.
	 * 
	 * @param bitmap
	 * @param width
	 * @param height
	 * @param sampleSize
	 * @return
	 */
	private static Bitmap scaleBitmap(final Bitmap bitmap, final int width, final int height,
			int sampleSize) {
		Bitmap ret = Bitmap.createScaledBitmap(bitmap, width, height, false);
		if (bitmap != ret) {
			bitmap.recycle();
		}

		return ret;
	}

	public static Bitmap decodeSampledBitmap(final String diskPath, final int reqWidth,
			final int reqHeight, final boolean scale) {
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(diskPath, options);

		// Calculate inSampleSize, this a power of 2,照比例计算需要缩小至少的大小
		if (reqWidth != 0 && reqHeight != 0) {
			options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
		} else {
			options.inSampleSize = 1;
		}

		options.inJustDecodeBounds = false;
		final Bitmap bitmap = BitmapFactory.decodeFile(diskPath, options);

		if (scale && reqWidth != 0 && reqHeight != 0) {
			// 按照比例计算后再按大小缩小.
			return scaleBitmap(bitmap, reqWidth, reqHeight, options.inSampleSize);
		}

		return bitmap;
	}
}
