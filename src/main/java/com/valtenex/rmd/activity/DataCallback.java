/*
 * Receives the evaluation submit result. Either outcome calls submitAssessment on a freshly
 * started background thread: with false after a success, once the result id and creation date are
 * copied into reportData, or with true after a failure. submitAssessment therefore runs off the
 * main thread.
 */
package com.valtenex.rmd.activity;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;
import com.valtenex.rmd.response.UserEvaluateRequest;

class DataCallback extends RequestCallback
{
	final AssDas28HaqActivity activity;

	DataCallback(AssDas28HaqActivity assDas28HaqActivity)
	{
		this.activity = assDas28HaqActivity;
	}

	@Override
	public void onFailure(ErrorEvent paramError)
	{
		new Thread(new CachedDataLoadRunnable(this)).start();
	}

	public void onResult(UserEvaluateRequest evaluateRequest)
	{
		// These fields are written before Thread.start, so the new thread's
		// submitAssessment(false) is guaranteed to see them.
		this.activity.reportData.evaluateResultId = evaluateRequest.evaluateResult.evaluateResultId;
		this.activity.reportData.createDate = evaluateRequest.evaluateResult.createDate;
		new Thread(new DataLoadRunnable(this)).start();
	}

	@Override
	public void onSuccess(Object object) {
		onResult((UserEvaluateRequest)object);
	}
}
