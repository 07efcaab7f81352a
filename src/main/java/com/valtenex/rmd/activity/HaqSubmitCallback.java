/*
 * Receives the reply to the HAQ evaluation upload. On success it copies the server's
 * `evaluateResultId` and `createDate` into `activity.report`. In both cases it moves the follow-up
 * `submitData` call onto a new thread, passing `false` for success and `true` for failure.
 */
package com.valtenex.rmd.activity;

import base.lib.core.error.ErrorEvent;
import net.http.request.callback.RequestCallback;

import com.valtenex.rmd.response.UserEvaluateRequest;

class HaqSubmitCallback extends RequestCallback {
	final AssHaqActivity activity;

	HaqSubmitCallback(AssHaqActivity assHaqActivity) {
		this.activity = assHaqActivity;
	}

	@Override
	public void onFailure(ErrorEvent errorevent) {
		new Thread(new HaqFailureRunnable(this)).start();
	}

	public void handleUpload(UserEvaluateRequest userevaluaterequest) {
		this.activity.report.evaluateResultId = userevaluaterequest.evaluateResult.evaluateResultId;
		this.activity.report.createDate = userevaluaterequest.evaluateResult.createDate;
		new Thread(new HaqSuccessRunnable(this)).start();
	}

	@Override
	public void onSuccess(Object object) {
		handleUpload((UserEvaluateRequest) object);
	}
}
