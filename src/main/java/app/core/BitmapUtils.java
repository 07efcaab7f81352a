/*
 * Loads images from files at a reduced size and writes bitmaps out as JPEG. decodeFile chains two
 * steps: decodeSampled reads only the bounds first, picks a whole-number sample factor and
 * decodes, then compressToLimit re-encodes to JPEG and decodes that result back.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

	/**
	 * Quality drops from 100 in steps of 10 until the byte count divided by 1024 is at most 150,
	 * stopping at quality 10 even if the image is still larger. The argument is recycled and a
	 * fresh decoded copy is returned.
	 */
	private static Bitmap compressToLimit(Bitmap bitmap) {
		final int maxSize = 150;
		int img_quality = 100;
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

		while (outputStream.toByteArray().length / 1024 > maxSize
				&& img_quality > 10) {
			// 　　√ 第一个参数 ：图片格式 ，第二个参数： 图片质量，100为最高，0为最差 ， 第三个参数：保存压缩后的数据的流
			outputStream.reset();// 重置outputStream即清空outputStream
			img_quality -= 10;
			bitmap.compress(Bitmap.CompressFormat.JPEG, img_quality,
					outputStream);// 这里压缩img_quality%，把压缩后的数据存放到outputStream中
		}

		ByteArrayInputStream isBm = new ByteArrayInputStream(
				outputStream.toByteArray());// 把压缩后的数据outputStream放到ByteArrayInputStream中
		Bitmap result = BitmapFactory.decodeStream(isBm, null, null);

		bitmap.recycle();
		return result;
	}

	public static Bitmap decodeFile(String file) {
		final int mDefaultMaxSide = 960;
		final int mDefaultMinSide = 640;

		Bitmap result = decodeSampled(file, mDefaultMaxSide, mDefaultMinSide);
		if (result == null) {
			return null;
		}
		return compressToLimit(result);
	}

	public static Bitmap decodeSampled(String srcFilePath, int reqWidth,
			int reqHeight) {
		final int mDefaultMaxSide = 960;
		final int mDefaultMinSide = 640;

		if (reqWidth <= 0 || reqHeight <= 0) {
			reqWidth = mDefaultMaxSide;
			reqHeight = mDefaultMinSide;
		}

		// Both bounds collapse to the larger of the two, so decodeFile's 960 and 640 become a 960
		// by 960 box.
		if (reqWidth < reqHeight) {
			reqWidth = reqHeight;
		} else {
			reqHeight = reqWidth;
		}

		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcFilePath, options);

		// Calculate inSampleSize
		// Raw height and width of image
		options.inJustDecodeBounds = false;
		final int width = options.outWidth;
		final int height = options.outHeight;
		int divisors = 1;
		if (width >= height) {
			// The longer side is divided by the box size and rounded up: a 4000 by 3000 image with
			// a box of 960 gives ceil(4000 / 960) = 5.
			divisors = (int) Math.ceil((float) width / reqHeight);
		} else {
			divisors = (int) Math.ceil((float) height / reqHeight);
		}

		// When the bounds cannot be read, the sizes are not positive and the quotient can be zero
		// or below, so it is clamped to 1.
		options.inSampleSize = divisors > 0 ? divisors : 1;

		return BitmapFactory.decodeFile(srcFilePath, options);
	}

	/**
	 * Encodes at quality 100; an existing file at the path is overwritten. A null bitmap, as
	 * decodeFile gives for a file it cannot read, throws IOException.
	 */
	public static void saveJpeg(Bitmap src, String destFilePath)
			throws IOException {
		if (src == null) {
			throw new IOException("No image to save: " + destFilePath);
		}
		File file = new File(destFilePath);
		file.createNewFile();
		FileOutputStream out = new FileOutputStream(file);

		final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
		int quality = 100;
		boolean flag = src.compress(format, quality, out);
		try {
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
