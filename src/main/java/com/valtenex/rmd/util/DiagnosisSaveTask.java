/*
 * Runs after a successful diagnosis upload and removes SyncManager's current item through the
 * callback's owner.
 */
package com.valtenex.rmd.util;

class DiagnosisSaveTask implements Runnable {
	final DiagnosisSaveCallback callback;
	
	DiagnosisSaveTask(DiagnosisSaveCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void run() {
	    callback.owner.removeCurrent();
	}
}
