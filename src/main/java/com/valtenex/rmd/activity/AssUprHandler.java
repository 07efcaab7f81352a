/*
 * Applies save outcomes on its looper's thread. Message 1 closes the progress dialog, fills the
 * result, updates the next button and scrolls to the last page. Message 2 closes the dialog and
 * shows obj as a toast.
 */
package com.valtenex.rmd.activity;

import android.os.Handler;
import android.os.Message;

class AssUprHandler extends Handler {

	final AssUprActivity activity;

	AssUprHandler(AssUprActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			activity.dismissProgress();

			activity.step = activity.pages.size() - 1;

			activity.fillResult();
			activity.updateNextButton();

			activity.pagerView.setCurrentItem(activity.step, true);
			break;
		case 2:
			activity.dismissProgress();

			String error = (String) message.obj;
			activity.showToast(error);

			break;
		}
	}

}
