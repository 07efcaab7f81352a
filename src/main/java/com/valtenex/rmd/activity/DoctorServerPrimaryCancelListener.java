/*
 * Cancels the activity's pending order request when the dialog this listener is attached to is
 * cancelled. orderRequest must already be set by then.
 */
package com.valtenex.rmd.activity;

import android.content.DialogInterface;

class DoctorServerPrimaryCancelListener implements DialogInterface.OnCancelListener {
	private final DoctorServerDetailActivity activity;
	
	DoctorServerPrimaryCancelListener(DoctorServerDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.orderRequest.cancel();
	}

}
