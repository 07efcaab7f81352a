/*
 * Handles the reply to an evaluation report upload queued by SyncManager. Failure logs and calls
 * resumeQueue. Success passes the response to EvaluateReportSaveTask on a new thread.
 */
package com.valtenex.rmd.util;

import com.valtenex.rmd.response.UserEvaluateOfflineRequest;

import base.lib.core.error.ErrorEvent;
import net.http.request.callback.RequestCallback;
import app.core.Logger;

class EvaluateReportSaveCallback extends RequestCallback<UserEvaluateOfflineRequest> {
	final SyncManager owner;

	EvaluateReportSaveCallback(SyncManager owner) {
		this.owner = owner;
	}

	@Override 
	public void onFailure(ErrorEvent e) {
		Logger.logError("Save EvaluateReport Error:" + e.getMessage());
		owner.resumeQueue();
	}
	
	@Override
	public void onSuccess(UserEvaluateOfflineRequest effectData) {
		EvaluateReportSaveTask task = new EvaluateReportSaveTask(this, effectData);
		new Thread(task).start();
	}
}
