/*
 * Retry button for a failed sync. It restarts the poll timer, shows progress at 0% and queues
 * message 0 on the activity's uiHandler one second later to resume progress polling.
 */
package com.valtenex.rmd.activity;

import android.view.View;

import com.valtenex.rmd.util.CkApplication;

class MainSyncRetryClickListener implements View.OnClickListener {
	final MainSyncHandler handler;

	MainSyncRetryClickListener(MainSyncHandler mainSyncHandler) {
		this.handler = mainSyncHandler;
	}

	@Override
	public void onClick(View v) {
		CkApplication.initScreenMetrics().pollTimer.startTimer();
		
		handler.activity.showProgress(handler.activity, "正在同步...0%");
		handler.activity.uiHandler.sendEmptyMessageDelayed(0, 1000);
	}
}
