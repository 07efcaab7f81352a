/*
 * Shows one picture full screen in a borderless dialog. The picture is loaded either through a
 * cached image fetcher or by decoding it on a worker thread. Tapping the image cancels the dialog,
 * and cancelling tells the fetcher to exit early. Worker results return through the handler, which
 * sets them on the shared static image view. Call release when the activity goes away.
 */
package com.valtenex.rmd.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.valtenex.rmd.R;

import image.loader.ImageCacheParams;
import image.loader.ImageFetcher;

@SuppressLint("InflateParams")
public class FullPicDialog {
	/**
	 * Static so the handler, which holds no dialog reference, can reach it; each new dialog
	 * replaces it.
	 */
	static ImageView image;
	String currentUrl;
	final Handler handler;
	Dialog dialog;
	ImageFetcher imageLoader = null;
	
	private Activity activity;
	
	public FullPicDialog(Activity activity) {
		this.activity = activity;
		handler = new FullPicHandler(this.activity);
		
		initLoader();
		View view = this.activity.getLayoutInflater().inflate(R.layout.dialog_full_pic, null);
		image = (ImageView) view.findViewById(R.id.img_info);
		image.setOnClickListener(new FullPicClickListener(this));
		
		dialog = new Dialog(this.activity, R.style.FilterDialogNoAnimationStyle);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnCancelListener(new FullPicDismissListener(this));

		Window window = dialog.getWindow();
		// ColorDrawable(0) is fully transparent, so only the inflated layout is visible.
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.setContentView(view);
	}

	private void initLoader() {
		ImageCacheParams cacheParams = new ImageCacheParams(activity, "full_image_fetcher");
		cacheParams.setMemCacheSizePercent(activity, 0.25f);

		imageLoader = new ImageFetcher(activity, 960);
		imageLoader.addImageCache(cacheParams);
		imageLoader.setLoadingImage(R.drawable.bg_fullimg_loading);
		imageLoader.setImageFadeIn(false);
	}
	
	public void release() {
		imageLoader.closeCache();
		// Drops queued bitmap messages so none are delivered after release.
		handler.removeCallbacksAndMessages(null);
	}
	
	
	public void loadImage(String url, int imageType) {
		// Does nothing while already showing, so a second call cannot start a second load.
		if ((dialog != null) && !dialog.isShowing()) {
			dialog.show();
			image.setImageResource(R.drawable.bg_fullimg_loading);

			if (imageType == 2) {
				// Clears the early-exit flag set by the last cancel, which would otherwise make
				// the fetcher skip this load.
				imageLoader.setExitTasksEarly(false);
				// Replaces the url of any file decode still running so its result is dropped.
				currentUrl = url;
				imageLoader.loadImage(url, image);
			} else {
				// Any other type is decoded as a file on a new thread, and the bitmap comes back
				// through the handler.
				currentUrl = url;
				new Thread(new FullPicLoadTask(this, url)).start();
			}
		}
	}

}
