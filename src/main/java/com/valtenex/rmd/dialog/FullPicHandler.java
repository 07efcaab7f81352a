/*
 * Hands decoded bitmaps from the worker thread to the image view on the handler's thread, holding
 * the activity only weakly.
 */
package com.valtenex.rmd.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class FullPicHandler extends Handler {
	public final WeakReference activityRef;
	
	FullPicHandler(Activity activity) {
        this.activityRef = new WeakReference(activity);
	}
	
	@Override
	public void handleMessage(Message message) {
		// A null here means the activity was collected, so the bitmap is discarded.
		Activity activity = (Activity) activityRef.get();
		switch (message.what) {
		case 1:
			if (activity != null) {
				FullPicDialog.image.setImageBitmap((Bitmap) message.obj);
			}
			break;
		}
	}

}
