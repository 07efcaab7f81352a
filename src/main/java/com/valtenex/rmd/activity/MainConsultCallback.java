/*
 * Opens the consult detail screen once the consult request succeeds, passing the returned consult
 * with show mode 1. The progress dialog is dismissed first in both outcomes.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

import com.valtenex.rmd.response.ConsultApi;

class MainConsultCallback extends RequestCallback<ConsultApi> {
	final MainActivity activity;

    MainConsultCallback(MainActivity a) {
		this.activity = a;
	}

	@Override
	public void onFailure(ErrorEvent error) {
		// Failure only hides loading. showError is not called, so the user sees no message.
		activity.dismissProgress();
	}

	@Override
	public void onSuccess(ConsultApi response) {
		activity.dismissProgress();
		
		Intent intent = new Intent(activity, ConsultDetailActivity.class);
		// The detail screen receives the show mode and the consult object under the
		// "consult_showmode" and "consult_info" keys.
		intent.putExtra("consult_showmode", 1);
		intent.putExtra("consult_info", response.consult);
		activity.startActivity(intent);
	}
}
