/*
 * Runs the activity's UI work on the handler's thread after a background step finishes. Message 1
 * leaves editing mode, shows the result and jumps to the last page. Message 2 toasts the string in
 * `obj`.
 */
package com.valtenex.rmd.activity;

import android.os.Handler;
import android.os.Message;

class LnHandler extends Handler {
	final AssLnActivity activity;
	
	
	LnHandler(AssLnActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.dismissProgress();
			// Editing is switched off before `showResult`, so the result is drawn in read-only
			// mode.
			activity.editing = false;
			activity.step = (activity.pages.size() - 1);
			activity.showResult();
			activity.updateButtons();
			activity.pager.setCurrentItem(activity.step, true);
			break;
		case 2:
			activity.dismissProgress();
			String info = (String) msg.obj;
			activity.showToast(info);
			break;
		}
	}
}
