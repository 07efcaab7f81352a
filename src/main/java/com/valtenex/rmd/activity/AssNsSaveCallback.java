/*
 * Handles the reply to saving an assessment. On success, the server's advice, answers and pictures
 * go into the activity's latest record, which is stored locally, and the progress dialog closes.
 * On failure, the dialog closes and the error is shown. The local save result decides the
 * feedback.
 */
package com.valtenex.rmd.activity;

import android.text.TextUtils;

import com.valtenex.rmd.R;
import com.valtenex.rmd.response.EvaluateResultResponse;
import com.valtenex.rmd.assessment.ReportUtil;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

class AssNsSaveCallback extends RequestCallback {
	
	final AssNsActivity activity;
	
	AssNsSaveCallback(AssNsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object object) {
		handleSaveResult((EvaluateResultResponse) object);
	}

	@Override
	public void onFailure(ErrorEvent event) {
		activity.dismissProgress();
		
		activity.showError(event);
	}

	/**
	 * Copies the server's evaluation into latestRecord and sets flag to 1 before storing it
	 * locally.
	 */
	public void handleSaveResult(EvaluateResultResponse response) {
		activity.latestRecord.adviceList = response.evaluateResult.adviceList;
		activity.latestRecord.answerList = response.evaluateResult.answerList;
		activity.latestRecord.pictureList = response.evaluateResult.pictureList;
		activity.latestRecord.flag = 1;
		
		int saveResult = activity.recordStore.saveReport(activity.latestRecord);
		
		activity.dismissProgress();
		
		String message = "";
		// Result 1 updates the score label and returns without a toast. -1, -2 and any other value
		// each show their own error message.
		switch(saveResult) {
		case 1:
			String names = ReportUtil.formatTypeNames(activity.latestRecord, 1);
			// When the formatted type names are empty, the label keeps its old text and colour.
			if(!TextUtils.isEmpty(names)) {
				activity.scoreLn.setText(names);
				activity.scoreLn.setTextColor(activity.getResources().getColor(R.color.font_skyblue));
			}
			return;
		case -1:
			message = activity.getResources().getString(R.string.oper_error_save);
			break;
		case -2:
			message = activity.getResources().getString(R.string.oper_error_moresyndata);
			break;
		default:
			message = activity.getResources().getString(R.string.oper_error_default);
			break;
		}
		
		activity.showToast(message);
	}
}
