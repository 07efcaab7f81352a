/*
 * Receives the order details fetched after payment. A payStatus of 2 opens the paid-order page
 * with the order info. A request failure or any other status shows a prompt saying the payment
 * result could not be obtained.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.os.Bundle;

import com.valtenex.rmd.R;
import com.valtenex.rmd.dialog.PromptDialog;
import com.valtenex.rmd.response.DoctorOrderInfoResponse;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

class DoctorServerPayResultCallback extends RequestCallback {
	final DoctorServerDetailActivity activity;
	
	DoctorServerPayResultCallback(DoctorServerDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onFailure(ErrorEvent errorEvent) {
		activity.dismissProgress();
		// The prompt is created only while progressDialog2 is null. Any existing dialog, including
		// one made by DoctorServerDetailHandler, blocks a new one.
		if(activity.progressDialog2 == null){
			activity.progressDialog2 = new PromptDialog(activity);
			activity.progressDialog2.setMessage(activity.getString(R.string.oper_get_payresult_error));
			activity.progressDialog2.setCancelTextOnly(activity.getString(R.string.btn_know));
			activity.progressDialog2.show();
		}
	}

	/**
	 * Runs after each message 1 query sent by DoctorServerDetailHandler. The progress dialog shown
	 * before the wait is dismissed before branching.
	 */
	public void onPayStatusResult(DoctorOrderInfoResponse response) {
		activity.dismissProgress();
		if(response.orderInfo.payStatus == 2){//已成功支付
			Bundle bundle = new Bundle();
			bundle.putSerializable("order_with_doctor_detail_info", response.orderInfo);
			Intent intent = new Intent(activity, PayCompletedActivity.class);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}else{
			if(activity.progressDialog2 == null){
				activity.progressDialog2 = new PromptDialog(activity);
				activity.progressDialog2.setMessage(activity.getString(R.string.oper_get_payresult_error));
				activity.progressDialog2.setCancelTextOnly(activity.getString(R.string.btn_know));
				activity.progressDialog2.show();
			}
		}
	}

	@Override
	public void onSuccess(Object result) {
		onPayStatusResult((DoctorOrderInfoResponse)result);
	}
}
