/*
 * Replaces the activity's report list with the loaded list and redraws it. A failed load changes
 * nothing, so the previous list stays on screen.
 */
package com.valtenex.rmd.activity;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

import java.util.ArrayList;

class EvaluateListCallback extends RequestCallback {
	final ReportEvaluateResultListActivity activity;

	EvaluateListCallback(ReportEvaluateResultListActivity reportEvaluateResultListActivity) {
		this.activity = reportEvaluateResultListActivity;
	}

	@Override
	public void onFailure(ErrorEvent error) {
	}

	@Override
	public void onSuccess(Object result) {
		a((ArrayList) result);
	}

	public void a(ArrayList arrayList) {
		// The activity keeps this list itself, and EvaluateReportAdapter reads activity.reports on
		// every call.
		this.activity.reports = arrayList;
		this.activity.refreshView();
	}
}
