/*
 * Receives one consult's detail. Failure hides the progress dialog and shows the error. Success
 * opens ConsultDetailActivity with show mode 2 and the returned consult as extras.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

import com.valtenex.rmd.response.ConsultApi;

class ConsultReportDetailCallback extends RequestCallback {
	final ReportConsultResultListActivity activity;

	ConsultReportDetailCallback(ReportConsultResultListActivity reportConsultResultListActivity) {
		this.activity = reportConsultResultListActivity;
	}

	@Override
	public void onFailure(ErrorEvent error) {
		this.activity.dismissProgress();
		this.activity.showError(error);
	}

	public void a(ConsultApi consultApi) {
		activity.dismissProgress();
		Intent intent = new Intent(activity, ConsultDetailActivity.class);
		intent.putExtra("consult_showmode", 2);
		// Passing the consult as an Intent extra requires its type to be storable in an Intent.
		intent.putExtra("consult_info", consultApi.consult);
		activity.startActivity(intent);
	}

	@Override
	public void onSuccess(Object result) {
		a((ConsultApi) result);
	}
}
