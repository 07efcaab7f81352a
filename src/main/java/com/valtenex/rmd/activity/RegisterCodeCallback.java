/*
 * Handles the verification code reply. On success it shows a confirmation toast, disables the code
 * button, and starts the countdown that RegisterCountdownHandler advances once a second. On
 * failure it hides the progress and shows the error.
 */
package com.valtenex.rmd.activity;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

import com.valtenex.rmd.R;
import com.valtenex.rmd.response.SendVerifyCodeParser;

class RegisterCodeCallback extends RequestCallback {
	final RegisterActivity activity;

	RegisterCodeCallback(RegisterActivity registerActivity) {
		this.activity = registerActivity;
	}

	@Override
	public void onFailure(ErrorEvent error) {
		this.activity.dismissProgress();
		this.activity.showError(error);
	}

	public void a(SendVerifyCodeParser sendVerifyCodeParser) {
		this.activity.dismissProgress();
		activity.showToast(this.activity.getResources().getString(R.string.register_input_isconfirmcode));
		// start a 60 second countdown before a new code can be requested
		this.activity.lastResultCode = 60;
		this.activity.verifyCodeButton.setBackgroundResource(R.drawable.btn_resetpwd_verifycode_un);
		this.activity.verifyCodeButton.setEnabled(false);
		// The label shows the seconds left, as the button text followed by " (60)".
		this.activity.verifyCodeButton.setText(this.activity.getResources().getString(R.string.resetpwd_getverifycode) + " ("
				+ String.valueOf(this.activity.lastResultCode) + ")");
		// Message 0 is the tick that RegisterCountdownHandler handles, so this first send starts
		// the chain.
		this.activity.messageHandler.sendEmptyMessageDelayed(0, 1000L);
	}

	@Override
	public void onSuccess(Object result) {
		a((SendVerifyCodeParser) result);
	}
}
