/*
 * Cancels the activity's pending apply request when the dialog this listener is attached to is
 * cancelled. applyRequest must already be set by then.
 */
package com.valtenex.rmd.activity;

import android.content.DialogInterface;

class DoctorServerSecondaryCancelListener implements DialogInterface.OnCancelListener {
	private final DoctorServerDetailActivity activity;
	
	DoctorServerSecondaryCancelListener(DoctorServerDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.applyRequest.cancel();
	}

}
