/*
 * Handles the apply request for a doctor's service. Both outcomes first dismiss the progress
 * dialog. Failure then shows the error, and success opens the completion screen.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.os.Bundle;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

import com.valtenex.rmd.response.ApplyDoctorCodeResponse;

class DoctorServerApplyCallback extends RequestCallback {
	final DoctorServerDetailActivity activity;
	
	DoctorServerApplyCallback(DoctorServerDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onFailure(ErrorEvent errorEvent) {
		activity.dismissProgress();
		activity.showError(errorEvent);
	}

	public void onApplyResult(ApplyDoctorCodeResponse response) {
		activity.dismissProgress();
		//申请成功跳转
		Bundle bundle = new Bundle();
		// The completion screen receives the activity's doctorInfo and expertsApply under these
		// keys. This screen is not finished, so it stays on the back stack.
		bundle.putSerializable("doctor_server_info", activity.doctorInfo);
		bundle.putInt("experts_apply", activity.expertsApply);
		Intent intent = new Intent(activity, ApplyCompletedActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	@Override
	public void onSuccess(Object result) {
		onApplyResult((ApplyDoctorCodeResponse)result);
	}
}
