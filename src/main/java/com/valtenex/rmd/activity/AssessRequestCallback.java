/*
 * Handles the assessment list request. On success, it stores the returned diseases as records and
 * then starts the records request through TrendAssessListCallback. On failure, it marks the
 * activity not loaded, shows the request error text and reveals the refresh button.
 */
package com.valtenex.rmd.activity;

import android.view.View;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

import com.valtenex.rmd.R;
import com.valtenex.rmd.response.DiseaseResourceResponse;

/**
 * 获取活动评估列表的返回回调
 * 
 */

class AssessRequestCallback extends RequestCallback {
	
	final TrendAssessListActivity activity;
	
	AssessRequestCallback(TrendAssessListActivity ctx) {
		this.activity = ctx;
	}

	@Override
    public void onFailure(ErrorEvent event) {
		activity.loaded = false;
		activity.emptyText.setText(activity.getResources().getString(R.string.oper_error_request));
		activity.refreshButton.setVisibility(View.VISIBLE);
	}

	public void handleAssessResponse(DiseaseResourceResponse resp) {
	    activity.loaded = true;
	    activity.records = resp.getDiseases();
        // The records request starts only after records are stored, so activity.records is already
        // set when that request is issued.
        activity.requester.loadRecords(new TrendAssessListCallback(activity));
	}

	@Override
	public void onSuccess(Object respObj) {
		handleAssessResponse((DiseaseResourceResponse) respObj);
	}

}
