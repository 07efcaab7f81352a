package com.valtenex.rmd.activity;

import android.content.DialogInterface;

class UploadCancelListener implements DialogInterface.OnCancelListener {

	final PhotoUploadCallback owner;

	UploadCancelListener(PhotoUploadCallback ownerCallback) {
		owner = ownerCallback;
	}

	/**
	 * Cancelling the progress dialog calls fetch on the shared upload request.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		owner.activity.pendingRequest.fetch();
	}

}
