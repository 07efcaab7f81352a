/*
 * Receives the result of the gout resource request and updates the activity: failure marks it not
 * loaded, shows an error text and the refresh button; success stores the response's diseases as
 * the activity's questions.
 */
package com.valtenex.rmd.activity;

import android.view.View;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

import com.valtenex.rmd.R;
import com.valtenex.rmd.response.DiseaseResourceResponse;

/**
 * 痛风信息请求.
 * 
 *
 */
class GoutRequestCallback extends RequestCallback {

	final AssGoutActivity activity;

	GoutRequestCallback(AssGoutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(ErrorEvent event) {
		activity.loaded = false;
		activity.textNoList.setText(activity.getResources().getString(R.string.oper_error_request));
		activity.refreshButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccess(Object object) {
		// The cast expects the request to have been made for a DiseaseResourceResponse.
		onDataLoaded((DiseaseResourceResponse) object);
	}

	void onDataLoaded(DiseaseResourceResponse response) {
		activity.loaded = true;
		activity.questions = response.getDiseases();
		// Only mode 0 refreshes the list; in other modes the questions are stored without a
		// refresh.
		if (activity.mode == 0) {
			activity.refreshList();
		}
	}
}
