package com.valtenex.rmd.activity;

import android.content.DialogInterface;

class SubmitCancelListener implements DialogInterface.OnCancelListener {
	final SubmitClickListener owner;

	SubmitCancelListener(SubmitClickListener ownerListener) {
		owner = ownerListener;
	}

	/**
	 * Cancelling the progress dialog cancels the request pending on the shared service.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		owner.activity.otherRequest.cancelPending();
	}
}
