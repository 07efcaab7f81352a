package com.valtenex.rmd.activity;

import b.a.a.a.c_2;
import b.a.a.c.b_2;
import com.valtenex.rmd.response.UserEvaluateRequest;

/**
 * Failure runs submitAssessment(true) and success runs submitAssessment(false), each on a new
 * thread.
 */
class DataCallback extends c_2
{
	final AssDas28HaqActivity activity;

	DataCallback(AssDas28HaqActivity assDas28HaqActivity)
	{
		this.activity = assDas28HaqActivity;
	}

	@Override
	public void a(b_2 paramError)
	{
		new Thread(new CachedDataLoadRunnable(this)).start();
	}

	public void onResult(UserEvaluateRequest evaluateRequest)
	{
		// The record id and time are stored before the thread starts, so the thread sees them.
		this.activity.reportData.recordId = evaluateRequest.evaluateResult.recordId;
		this.activity.reportData.recordTime = evaluateRequest.evaluateResult.recordTime;
		new Thread(new DataLoadRunnable(this)).start();
	}

	@Override
	public void a(Object object) {
		onResult((UserEvaluateRequest)object);
	}
}
