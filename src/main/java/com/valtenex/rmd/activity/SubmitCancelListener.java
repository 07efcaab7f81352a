package com.valtenex.rmd.activity;

import android.content.DialogInterface;

class SubmitCancelListener implements DialogInterface.OnCancelListener {
	final SubmitClickListener owner;

	SubmitCancelListener(SubmitClickListener ownerListener) {
		owner = ownerListener;
	}

	/**
	 * Cancelling the progress dialog calls sendDefault on the shared service.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		owner.activity.otherRequest.sendDefault();
	}
}
