/*
 * Applies the save task's outcome on the thread of the looper this handler was created with.
 * Message 1 shows the result, sets step to the last page before updating the nav buttons, and
 * scrolls there. Message 2 shows its text as a toast, and other codes are ignored.
 */
package com.valtenex.rmd.activity;

import android.os.Handler;
import android.os.Message;

class EularHandler extends Handler {
	EularHandler(DiaEularActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1: {
				activity.showResult();
				activity.step = activity.pages.size() - 1;
				activity.updateNavButtons();
				activity.pagerView.setCurrentItem(activity.step, true);
				break;
			}

			case 2: {
				String message = (String)msg.obj;
				activity.showToast(message);
				break;
			}

		}
	}

	final DiaEularActivity activity;
}
