/*
 * Runs the activity's UI work on the handler's thread after a background step finishes. Message 1
 * binds the result and jumps to the last page. Message 2 shows the string in `obj` as a toast.
 */
package com.valtenex.rmd.activity;

import android.os.Handler;
import android.os.Message;

class HaqHandler extends Handler {
	final AssHaqActivity activity;
	
	
	HaqHandler(AssHaqActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.dismissProgress();
			activity.bindResult();
			// The result page is assumed to be the last entry of `pages`.
			activity.currentStep = (activity.pages.size() - 1);
			activity.updateButtons();
			activity.pagerView.setCurrentItem(activity.currentStep, true);
			break;
		case 2:
			activity.dismissProgress();
			String info = (String) msg.obj;
			activity.showToast(info);
			break;
		
		}
	}
}
