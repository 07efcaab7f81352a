/*
 * Cancels the activity's pending register request when its progress dialog is cancelled, for
 * example by the back key.
 */
package com.valtenex.rmd.activity;

import android.content.DialogInterface;

class RegisterDialogCancelListener implements DialogInterface.OnCancelListener {
	final RegisterActivity activity;

	RegisterDialogCancelListener(RegisterActivity registerActivity) {
		this.activity = registerActivity;
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		this.activity.registerRequest.cancel();
	}
}
