/*
 * Handler for the second-stage gout assessment save result; both messages dismiss the progress
 * indicator first, then what 1 shows the result on the last page and what 2 shows the string in
 * obj as a toast.
 */
package com.valtenex.rmd.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 痛风二期评估处理.
 * 
 *
 */
class GoutTwoHandler extends Handler {

	final AssGoutTwoActivity activity;

	GoutTwoHandler(AssGoutTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.dismissProgress();
			activity.showResult();
			// step is the last page index (size - 1), read by updateBottomButtons and used for the
			// pager jump.
			activity.step = activity.pages.size() - 1;
			activity.updateBottomButtons();
			activity.pagerView.setCurrentItem(activity.step, true);
			break;
		case 2:
			activity.dismissProgress();
			String message = (String) msg.obj;
			activity.showToast(message);
			break;
		default:
			break;
		}
	}
}
