/*
 * Polls the poll timer's progress each time message 0 arrives. A value from 0 to 99 updates the
 * progress text and queues another poll one second later. A negative value stops polling and
 * offers a retry dialog, and 100 or more just closes the progress dialog.
 */
package com.valtenex.rmd.activity;

import android.os.Handler;
import android.os.Message;

import com.valtenex.rmd.dialog.PromptDialog;
import com.valtenex.rmd.util.CkApplication;

class MainSyncHandler extends Handler {
	final MainActivity activity;

	MainSyncHandler(MainActivity a) {
		this.activity = a;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			int percent = CkApplication.initScreenMetrics().pollTimer.getProgress();
			if (percent >= 0 && percent < 100) {
				// For example, a progress of 42 shows "正在同步...42%".
				activity.showProgressMessage("正在同步..." + String.valueOf(percent) + "%");
				activity.uiHandler.sendEmptyMessageDelayed(0, 1000);
			} else if (percent < 0) {
				activity.dismissProgress();
				
				// The dialog is created once and reused across failures, with its message and
				// buttons set again before each show.
				if (activity.exitDialog == null) {
					activity.exitDialog = new PromptDialog(activity);
				}
				activity.exitDialog.setMessage("您的数据同步失败");
				activity.exitDialog.setSubmitButton("重新同步", new MainSyncRetryClickListener(this));
				activity.exitDialog.setCancelTextOnly("返回");
				activity.exitDialog.show();
			} else {
				activity.dismissProgress();
			}
			break;
		default:
			break;
		}
	}
}
