/*
 * Writes a loaded picture into the grid adapter's bitmap cache at its position, then shows it, so
 * later getView calls skip reloading.
 */
package com.valtenex.rmd.choisephoto;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class GridBitmapCallback implements BitmapCallback {
	final PicGridAdapter adapter;
	int position;
	
	public GridBitmapCallback(PicGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onBitmapLoaded(ImageView imageView, Bitmap bitmap) {
		adapter.bitmaps[position] = bitmap;
		imageView.setImageBitmap(bitmap);
	}
}
