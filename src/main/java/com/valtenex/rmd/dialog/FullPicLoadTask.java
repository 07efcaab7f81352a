package com.valtenex.rmd.dialog;

import android.graphics.Bitmap;
import android.os.Message;

import app.core.BitmapUtils;

/**
 * Decodes the file off the UI thread and posts the bitmap to the dialog's handler.
 */
class FullPicLoadTask implements Runnable {
	final FullPicDialog owner;
	private final String url;

	FullPicLoadTask(FullPicDialog dialog, String url) {
		this.owner = dialog;
		this.url = url;
	}

	@Override
	public void run() {
		Bitmap bitmap = BitmapUtils.decodeFile(url);
		// Only deliver the bitmap if it is still the image being requested
		if (owner.currentUrl.equals(url)) {
			Message message = owner.handler.obtainMessage();
			message.obj = bitmap;
			// 1 is the only code FullPicHandler acts on.
			message.what = 1;
			owner.handler.sendMessage(message);
		}
	}

}
