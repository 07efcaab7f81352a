/*
 * Opens an evaluation report when its row is tapped. A report already stored locally opens at
 * once. Otherwise the report becomes the activity's selected report, and its details are fetched
 * under a cancellable progress dialog; EvaluateSaveCallback then fills, stores and opens it.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.AdapterView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.EvaluateResultApi;
import com.valtenex.rmd.model.EvaluateResult;
import com.valtenex.rmd.util.AppStatus;

class EvaluateItemClickListener implements AdapterView.OnItemClickListener {
	final ReportEvaluateResultListActivity activity;

	EvaluateItemClickListener(ReportEvaluateResultListActivity reportEvaluateResultListActivity) {
		this.activity = reportEvaluateResultListActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View convertView, int position, long id) {
		EvaluateResult evaluateResult = (EvaluateResult) activity.reports.get(position);
		// flag 1: details are already stored locally
		if (evaluateResult.flag == 1)
			activity.openReportDetail(evaluateResult);
		else {
			activity.selectedReport = null;
			activity.selectedReport = evaluateResult;

			// The request object is created once and then reused, so later taps and the cancel
			// listener use the same instance.
			if (activity.reportRequest == null)
				activity.reportRequest = new EvaluateResultApi();
			this.activity.showProgress(activity, this.activity.getString(R.string.oper_requesting_data),
					new EvaluateCancelListener(EvaluateItemClickListener.this));
			activity.reportRequest.loadEvaluateResult(new EvaluateSaveCallback(this.activity),
					String.valueOf(AppStatus.getUserId()), String.valueOf(activity.selectedReport.evaluateResultId));
		}
	}
}
