/*
 * Calls submitAssessment(false); DataCallback starts it on a new thread once the result id and
 * date are stored.
 */
package com.valtenex.rmd.activity;

class DataLoadRunnable implements Runnable
{
	final DataCallback callback;

	DataLoadRunnable(DataCallback dataCallback)
	{
		this.callback = dataCallback;
	}

	public void run()
	{
		this.callback.activity.submitAssessment(false);
	}
}
