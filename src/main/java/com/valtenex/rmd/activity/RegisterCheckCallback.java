/*
 * Handles the registration check reply. Failure hides the progress and shows the error. Success
 * shows the already-registered message and moves to the next activity.
 */
package com.valtenex.rmd.activity;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

import com.valtenex.rmd.R;
import com.valtenex.rmd.response.RegisterApi;

class RegisterCheckCallback extends RequestCallback {
	final RegisterActivity activity;

	RegisterCheckCallback(RegisterActivity registerActivity) {
		this.activity = registerActivity;
	}

	@Override
	public void onFailure(ErrorEvent error) {
		this.activity.dismissProgress();
		this.activity.showError(error);
	}

	public void a(RegisterApi registerApi) {
		this.activity.dismissProgress();
		// The toast is shown before the jump, so it stays visible as the next screen opens.
		activity.showToast(this.activity.getResources().getString(R.string.register_input_isregister));
		activity.jumpToNextActivity();
	}

	@Override
	public void onSuccess(Object result) {
		a((RegisterApi) result);
	}
}
