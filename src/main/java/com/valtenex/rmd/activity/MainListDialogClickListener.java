/*
 * Confirm handler for the activity list dialog: it dismisses the dialog held by the callback's
 * activity, if one has been created.
 */
package com.valtenex.rmd.activity;

import android.view.View;

class MainListDialogClickListener implements View.OnClickListener {
	final MainListCallback callback;

	MainListDialogClickListener(MainListCallback c) {
		this.callback = c;
	}

	@Override
	public void onClick(View v) {
		if (callback.activity.healthDataSyncer != null) {
			callback.activity.healthDataSyncer.dismiss();
		}
	}
}
