package com.valtenex.rmd.activity;

import app.core.base.error.ErrorEvent;
import app.core.base.http.RequestCallback;

import com.valtenex.rmd.response.UserEvaluateRequest;

/**
 * Upload handler. Both outcomes finish on a new thread via submitData: true on error, false on
 * success.
 */
class HaqSubmitCallback extends RequestCallback {
	final AssHaqActivity activity;

	HaqSubmitCallback(AssHaqActivity assHaqActivity) {
		this.activity = assHaqActivity;
	}

	@Override
	public void handleError(ErrorEvent errorevent) {
		new Thread(new HaqFailureRunnable(this)).start();
	}

	public void handleUpload(UserEvaluateRequest userevaluaterequest) {
		// The result code and text are stored before the thread starts, so submitData sees them.
		this.activity.report.resultCode = userevaluaterequest.evaluateResult.code;
		this.activity.report.resultText = userevaluaterequest.evaluateResult.text;
		new Thread(new HaqSuccessRunnable(this)).start();
	}

	@Override
	public void handleResult(Object object) {
		// The result must be a UserEvaluateRequest, or the cast throws.
		handleUpload((UserEvaluateRequest) object);
	}
}
