/*
 * Reports the save outcome on its looper's thread. Message 1 shows the result, moves step to the
 * last page before updating the buttons, and scrolls there. Message 2 shows its text as a toast.
 */
package com.valtenex.rmd.activity;

import android.os.Handler;
import android.os.Message;

class GoutHandler extends Handler {
	GoutHandler(DiaGoutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

			case 1: {

				activity.showResult();
				activity.step = activity.pages.size() - 1;
				activity.updateButtons();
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

	final DiaGoutActivity activity;
}
