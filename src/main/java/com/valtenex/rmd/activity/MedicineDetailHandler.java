/*
 * Handles save results. Message 1 shows the save-success toast and finishes the screen with a
 * result. Message 2 shows the String carried in obj as a toast, and any other code is ignored.
 */
package com.valtenex.rmd.activity;

import android.os.Handler;
import android.os.Message;

import com.valtenex.rmd.R;

class MedicineDetailHandler extends Handler {
	final MedicineDetailActivity activity;

	MedicineDetailHandler(MedicineDetailActivity a) {
		this.activity = a;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.showToast(activity.getResources().getString(R.string.oper_ok_save));
			activity.finishWithResult();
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
