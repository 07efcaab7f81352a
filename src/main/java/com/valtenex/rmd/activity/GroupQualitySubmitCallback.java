/*
 * Handles the reply to the activity's disease-resource request. It writes the outcome into the
 * activity's `loaded` flag and `records` list, and on failure it updates the empty-state text and
 * refresh button.
 */
package com.valtenex.rmd.activity;

import android.view.View;

import base.lib.core.error.ErrorEvent;
import net.http.request.callback.RequestCallback;

import com.valtenex.rmd.R;
import com.valtenex.rmd.response.DiseaseResourceResponse;

class GroupQualitySubmitCallback extends RequestCallback {
	final AssGroupQualityActivity activity;
	
	GroupQualitySubmitCallback(AssGroupQualityActivity assGroupQualityActivity) {
		this.activity = assGroupQualityActivity;
	}

	@Override
	public void onFailure(ErrorEvent event) {
		// Clearing `loaded` and showing the refresh button lets the user start the request again.
		this.activity.loaded = false;
		this.activity.emptyText.setText(this.activity.getResources().getString(R.string.oper_error_request));
		this.activity.refreshButton.setVisibility(View.VISIBLE);
	}

	public void handleResponse(DiseaseResourceResponse diseaseResourceResponse) {
		this.activity.loaded = true;
		this.activity.records = diseaseResourceResponse.getDiseases();
		// New records are always stored, but the list is rebuilt only when `filterMode` is 0.
		if (this.activity.filterMode == 0)
			this.activity.refreshList();
	}

	@Override
	public void onSuccess(Object object) {
		handleResponse((DiseaseResourceResponse) object);
	}
}
