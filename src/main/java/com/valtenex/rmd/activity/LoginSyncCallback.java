/*
 * Handles the login request's result. Failure hides the progress dialog and shows the error.
 * Success starts the app-wide poll timer and begins progress polling.
 */
package com.valtenex.rmd.activity;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

import com.valtenex.rmd.response.UserLoginApi;
import com.valtenex.rmd.util.CkApplication;

class LoginSyncCallback extends RequestCallback<UserLoginApi> {
	final LoginActivity activity;

    LoginSyncCallback(LoginActivity l) {
		this.activity = l;
	}

	@Override
	public void onFailure(ErrorEvent error) {
		activity.dismissProgress();
		activity.showError(error);
	}

	@Override
	public void onSuccess(UserLoginApi response) {
		CkApplication.initScreenMetrics().pollTimer.startTimer();
		
		activity.showProgressMessage("正在加载...0%");
		// Message 0, queued on uiHandler one second later, drives the progress display from the
		// poll timer, which starts here at 0%.
		activity.uiHandler.sendEmptyMessageDelayed(0, 1000);
	}
}
