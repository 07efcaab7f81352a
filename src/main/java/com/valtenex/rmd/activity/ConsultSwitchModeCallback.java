/*
 * Fetches whether the user should be reminded to evaluate. The reply's remindStatus becomes the
 * activity's pendingType, which the item click listener reads. A failure is ignored, so
 * pendingType stays unchanged.
 */
package com.valtenex.rmd.activity;

import com.valtenex.rmd.response.UserEvaluateRemindRequest;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

class ConsultSwitchModeCallback extends RequestCallback {

	final ConsultSwitchActivity activity;

	ConsultSwitchModeCallback(ConsultSwitchActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(ErrorEvent event) {
	}

	public void onModeLoaded(UserEvaluateRemindRequest response) {
		activity.pendingType = response.remindStatus; // 提示是否需要跳转评价
	}

	@Override
	public void onSuccess(Object response) {
		onModeLoaded((UserEvaluateRemindRequest) response);
	}
}
