/*
 * When the dialog is cancelled, for example by the back key, the activity's pending login request
 * is cancelled too.
 */
package com.valtenex.rmd.activity;

import android.content.DialogInterface;

class LoginCancelListener implements DialogInterface.OnCancelListener {
	final LoginActivity activity;

    LoginCancelListener(LoginActivity a) {
		this.activity = a;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
        activity.loginRequest.cancel();
    }
}
