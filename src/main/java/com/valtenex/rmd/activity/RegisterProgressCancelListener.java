/*
 * Cancels the activity's pending verification code request when its progress dialog is cancelled.
 */
package com.valtenex.rmd.activity;

import android.content.DialogInterface;

class RegisterProgressCancelListener implements DialogInterface.OnCancelListener {
	final RegisterActivity activity;

	RegisterProgressCancelListener(RegisterActivity registerActivity) {
		this.activity = registerActivity;
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		this.activity.verifyCodeRequest.cancel();
	}
}
