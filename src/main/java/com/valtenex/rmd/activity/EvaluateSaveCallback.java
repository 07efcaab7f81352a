/*
 * Completes the fetch begun by EvaluateItemClickListener. On success it copies the advice, answers
 * and pictures onto the activity's selected report, marks it stored and saves it, then either
 * opens it or shows a toast chosen by the save result. On failure it only hides the progress
 * dialog and shows the error.
 */
package com.valtenex.rmd.activity;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

import com.valtenex.rmd.R;
import com.valtenex.rmd.response.EvaluateResultResponse;

class EvaluateSaveCallback extends RequestCallback
{
  final ReportEvaluateResultListActivity activity;
  
  EvaluateSaveCallback(ReportEvaluateResultListActivity reportEvaluateResultListActivity)
  {
    activity = reportEvaluateResultListActivity;
  }
  
  @Override
  public void onFailure(ErrorEvent error)
  {
    activity.dismissProgress();
    activity.showError(error);
  }
  
  public void a(EvaluateResultResponse response) {
    activity.selectedReport.adviceList = response.evaluateResult.adviceList;
    activity.selectedReport.answerList = response.evaluateResult.answerList;
    activity.selectedReport.pictureList = response.evaluateResult.pictureList;
    // Flag 1 is set before saving, so the stored copy opens directly from the list on a later tap.
    activity.selectedReport.flag = 1;
    int result = activity.evaluateStore.saveReport(activity.selectedReport);
    activity.dismissProgress();
    // A result of 1 opens the report; -1 and -2 each show their own message; any other value shows
    // a generic error.
    switch (result) {
	case 1:
		activity.openReportDetail(activity.selectedReport);
		break;
	case -1:
		activity.showToast(activity.getResources().getString(R.string.oper_error_save));
		break;
	case -2:
		activity.showToast(activity.getResources().getString(R.string.oper_error_moresyndata));
		break;
	default:
		activity.showToast(activity.getResources().getString(R.string.oper_error_default));
		break;
	}
  }
  
  @Override
  public void onSuccess(Object result)
  {
    a((EvaluateResultResponse) result);
  }
}
