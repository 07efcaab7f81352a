/*
 * Handler for the ASDAS assessment screen that acts on save results: what 1 shows the result and
 * jumps the pager to the last page, what 2 shows the string in obj as a toast.
 */
package com.valtenex.rmd.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 强直分期评估处理.
 * 
 *
 */
class AsdasHandler extends Handler {

	final AssAsdasActivity activity;

	AsdasHandler(AssAsdasActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.showResult();
			// step becomes the last page index (size - 1) before the buttons update and the pager
			// moves there.
			activity.step = activity.pages.size() - 1;
			activity.updateButtons();
			activity.pager.setCurrentItem(activity.step, true);
			break;
		case 2:
			String message = (String) msg.obj;
			activity.showToast(message);
			break;
		default:
			break;
		}
	}
}
