/*
 * Handles the reply to an adverse-effect upload queued by SyncManager. Failure logs and calls
 * resumeQueue. Success passes the response to UntowardEffectSaveTask on a new thread.
 */
package com.valtenex.rmd.util;

import com.valtenex.rmd.response.SetUserUntowardEffectRequest;

import base.lib.core.error.ErrorEvent;
import net.http.request.callback.RequestCallback;
import app.core.Logger;

class UntowardEffectSaveCallback extends RequestCallback<SetUserUntowardEffectRequest> {
	final SyncManager owner;

	UntowardEffectSaveCallback(SyncManager owner) {
		this.owner = owner;
	}

	@Override 
	public void onFailure(ErrorEvent e) {
		Logger.logError("Save UntowardEffect Error:" + e.getMessage());
		owner.resumeQueue();
	}
	
	@Override
	public void onSuccess(SetUserUntowardEffectRequest effectData) {
		UntowardEffectSaveTask task = new UntowardEffectSaveTask(this, effectData);
		new Thread(task).start();
	}
}
