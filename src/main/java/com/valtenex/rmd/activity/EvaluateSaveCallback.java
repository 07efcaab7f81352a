package com.valtenex.rmd.activity;

import b.a.a.a.c_2;
import b.a.a.c.b_2;

import com.valtenex.rmd.R;
import com.valtenex.rmd.response.EvaluateResultResponse;

/**
 * Stores a downloaded evaluation report locally, then opens it.
 */
class EvaluateSaveCallback extends c_2
{
  final ReportEvaluateResultListActivity activity;
  
  EvaluateSaveCallback(ReportEvaluateResultListActivity reportEvaluateResultListActivity)
  {
    activity = reportEvaluateResultListActivity;
  }
  
  @Override
  public void a(b_2 error)
  {
    activity.dismissProgress();
    activity.showRequestError(error);
  }
  
  /**
   * Copies the downloaded details into the selected report before saving it.
   */
  public void a(EvaluateResultResponse response) {
    activity.selectedReport.adviceList = response.evaluateResult.adviceList;
    activity.selectedReport.answerList = response.evaluateResult.answerList;
    activity.selectedReport.pictureList = response.evaluateResult.pictureList;
    // flag 1 makes later taps open the report without a request.
    activity.selectedReport.flag = 1;
    int result = activity.evaluateStore.saveEvaluateResult(activity.selectedReport);
    activity.dismissProgress();
    // Save result 1 opens the report; -1, -2 and any other value each show their own toast.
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
  public void a(Object result)
  {
    a((EvaluateResultResponse) result);
  }
}
