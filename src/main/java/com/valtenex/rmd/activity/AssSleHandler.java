/*
 * Applies save outcomes on its looper's thread. Message 1 sets step to the last page, updates the
 * buttons, refreshes the adapter and scrolls there. Message 2 shows the string in obj as a toast.
 */
package com.valtenex.rmd.activity;

import android.os.Handler;
import android.os.Message;

class AssSleHandler extends Handler {
	final AssSleFragmentActivity activity;
	
	AssSleHandler(AssSleFragmentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			activity.step = activity.pages.size() - 1;
			activity.updateButtons();
			// The adapter is refreshed before scrolling so the pager works from current data when
			// it moves to the last page.
			activity.pagerAdapter.notifyDataSetChanged();
			activity.pagerView.setCurrentItem(activity.step, true);
			break;
		case 2:
			String error = (String) message.obj;
			activity.showToast(error);
			
			break;
		}
	}
	
}
