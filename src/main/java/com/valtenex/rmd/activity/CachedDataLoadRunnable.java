/*
 * Calls submitAssessment(true) on the activity reached through the callback; DataCallback runs it
 * on a new thread after a failed request.
 */
package com.valtenex.rmd.activity;

class CachedDataLoadRunnable implements Runnable
{
	final DataCallback callback;

	CachedDataLoadRunnable(DataCallback paramDataCallback)
	{
		this.callback = paramDataCallback;
	}

	public void run()
	{
		this.callback.activity.submitAssessment(true);
	}
}
