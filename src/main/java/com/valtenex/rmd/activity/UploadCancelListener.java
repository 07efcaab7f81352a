package com.valtenex.rmd.activity;

import android.content.DialogInterface;

class UploadCancelListener implements DialogInterface.OnCancelListener {

	final PhotoUploadCallback owner;

	UploadCancelListener(PhotoUploadCallback ownerCallback) {
		owner = ownerCallback;
	}

	/**
	 * Cancelling the progress dialog cancels the shared upload request.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		owner.activity.pendingRequest.cancelPending();
	}

}
