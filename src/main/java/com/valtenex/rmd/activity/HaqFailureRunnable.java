/*
 * Runs after a failed upload and calls `submitData(true)` on the activity from a background
 * thread.
 */
package com.valtenex.rmd.activity;

class HaqFailureRunnable implements Runnable {
	final HaqSubmitCallback owner;

	HaqFailureRunnable(HaqSubmitCallback haqsubmitcallback) {
		this.owner = haqsubmitcallback;
	}

	public void run() {
		this.owner.activity.submitData(true);
	}
}
