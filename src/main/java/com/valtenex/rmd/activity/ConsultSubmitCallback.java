/*
 * Handles the result of sending a consult. On success it hides the progress, shows a toast, marks
 * the draft submitted, and uses up one of the order's remaining consults without going below zero.
 * It then reloads the list, goes back a page and resets the draft. On failure it only hides the
 * progress and shows the error.
 */
package com.valtenex.rmd.activity;

import com.valtenex.rmd.R;
import com.valtenex.rmd.response.UserConsultRequest;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

class ConsultSubmitCallback extends RequestCallback {

	final ConsultListActivity activity;

	ConsultSubmitCallback(ConsultListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(ErrorEvent event) {
		activity.dismissProgress();
		activity.showError(event);
	}

	public void onSubmitSucceeded(UserConsultRequest response) {
		activity.dismissProgress();

		activity.showToast(activity.getString(R.string.oper_ok_submit));

		activity.tempInfo.submitted = true;

		if (activity.activeOrder.goodsCount > 0) {
			activity.activeOrder.goodsCount -= 1; // 剩余次数减1
		}

		activity.reloadConsults();

		activity.previousPage();

		activity.resetConsult();
	}

	@Override
	public void onSuccess(Object response) {
		onSubmitSucceeded((UserConsultRequest) response);
	}
}
