/*
 * Handler for the first-stage gout assessment save result: what 1 shows the last page, a result
 * page, with fresh data, and what 2 shows the string in obj as a toast.
 */
package com.valtenex.rmd.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 痛风一期评估处理.
 * 
 *
 */
class GoutOneHandler extends Handler {

	final AssGoutOneFragmentActivity activity;

	GoutOneHandler(AssGoutOneFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.step = activity.items.size() - 1;
			activity.updateButtons();
			// The adapter is notified before the page change so the result page is rebuilt with
			// the new report.
			activity.pagerAdapter.notifyDataSetChanged();
			activity.pagerView.setCurrentItem(activity.step, true);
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
