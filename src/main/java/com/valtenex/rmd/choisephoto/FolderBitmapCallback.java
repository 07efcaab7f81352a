/*
 * Stores a folder thumbnail in the list adapter's cache at a fixed position, then shows it, so
 * later getView calls for that row reuse it instead of loading again.
 */
package com.valtenex.rmd.choisephoto;

import android.graphics.Bitmap;
import android.widget.ImageView;

class FolderBitmapCallback implements BitmapCallback {
	final FolderListAdapter adapter;	
	private final int position;
	
	FolderBitmapCallback(FolderListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onBitmapLoaded(ImageView imageView, Bitmap bitmap) {
		adapter.thumbnails[position] = bitmap;
		imageView.setImageBitmap(bitmap);
	}
}
