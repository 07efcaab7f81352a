/*
 * Handles the result of the disease list request. Failure clears loaded, shows an error text and
 * shows the refresh button. Success marks the activity as loaded and stores the diseases.
 */
package com.valtenex.rmd.activity;

import android.view.View;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

import com.valtenex.rmd.R;
import com.valtenex.rmd.response.DiseaseResourceResponse;

class DiagnosisSwitchCallback extends RequestCallback {
	private final DiagnosisSwitchActivity activity;
	
	DiagnosisSwitchCallback(DiagnosisSwitchActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onFailure(ErrorEvent errorEvent) {
		activity.loaded = false;
		activity.noListText.setText(activity.getResources().getString(R.string.oper_error_request));
		activity.refreshButton.setVisibility(View.VISIBLE);
	}

	public void onStatusLoaded(DiseaseResourceResponse response) {
		activity.loaded = true;
		activity.diagnosisList = response.getDiseases();
		// The list is redrawn only when filterMode is 0. In any other mode the new list is stored
		// but stays hidden until refreshList is called.
		if(activity.filterMode == 0){
			activity.refreshList();
		}
	}

	@Override
	public void onSuccess(Object result) {
		onStatusLoaded((DiseaseResourceResponse)result);
	}
}
