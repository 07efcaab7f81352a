package com.valtenex.rmd.activity;

import b.a.a.a.c_2;
import b.a.a.c.b_2;

import com.valtenex.rmd.R;
import com.valtenex.rmd.response.RegisterApi;

/**
 * Handles the register check reply.
 */
class RegisterCheckCallback extends c_2 {
	final RegisterActivity activity;

	RegisterCheckCallback(RegisterActivity registerActivity) {
		this.activity = registerActivity;
	}

	@Override
	public void a(b_2 error) {
		this.activity.dismissProgress();
		this.activity.showRequestError(error);
	}

	/**
	 * Success hides progress, shows a toast and moves on to the next screen.
	 */
	public void a(RegisterApi registerApi) {
		this.activity.dismissProgress();
		activity.showToast(this.activity.getResources().getString(R.string.register_input_isregister));
		activity.jumpToNextActivity();
	}

	@Override
	public void a(Object result) {
		a((RegisterApi) result);
	}
}
