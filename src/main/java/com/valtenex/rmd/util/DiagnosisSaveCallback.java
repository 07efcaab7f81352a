/*
 * Handles the reply to a diagnosis upload queued by SyncManager. Failure logs and calls
 * resumeQueue. Success ignores the body and runs DiagnosisSaveTask on a new thread.
 */
package com.valtenex.rmd.util;

import com.valtenex.rmd.response.UserDiagnosisOfflineRequest;

import base.lib.core.error.ErrorEvent;
import net.http.request.callback.RequestCallback;
import app.core.Logger;

class DiagnosisSaveCallback extends RequestCallback<UserDiagnosisOfflineRequest> {
	final SyncManager owner;

	DiagnosisSaveCallback(SyncManager owner) {
		this.owner = owner;
	}

	@Override 
	public void onFailure(ErrorEvent e) {
		Logger.logError("Save Diagnosis Error:" + e.getMessage());
		owner.resumeQueue();
	}
	
	@Override
	public void onSuccess(UserDiagnosisOfflineRequest diagnosisData) {
		DiagnosisSaveTask task = new DiagnosisSaveTask(this);
		new Thread(task).start();
	}
}
