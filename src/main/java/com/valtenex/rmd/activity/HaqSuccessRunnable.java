/*
 * Runs after a successful upload and calls `submitData(false)` on the activity from a background
 * thread.
 */
package com.valtenex.rmd.activity;

class HaqSuccessRunnable implements Runnable {
	final HaqSubmitCallback owner;

	HaqSuccessRunnable(HaqSubmitCallback haqsubmitcallback) {
		this.owner = haqsubmitcallback;
	}

	public void run() {
		this.owner.activity.submitData(false);
	}
}
