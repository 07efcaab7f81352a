/*
 * Receives the outcome of DiaAcrSaveTask. Message 1 shows the result, updates the bottom buttons
 * and moves the pager to its last page. Message 2 shows the error string carried in obj as a
 * toast.
 */
package com.valtenex.rmd.activity;

import android.os.Handler;
import android.os.Message;

class DiaAcrHandler extends Handler {

	final DiaAcrActivity activity;

	DiaAcrHandler(DiaAcrActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.showResult();

			activity.step = activity.pageViews.size() - 1;
			activity.updateBottomButtons();
			activity.pagerView.setCurrentItem(activity.step, true);

			break;
		case 2:
			String error = (String) msg.obj;
			activity.showToast(error);
			break;
		default:
			break;
		}
	}
}
