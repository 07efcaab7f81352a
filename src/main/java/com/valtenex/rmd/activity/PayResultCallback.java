/*
 * Checks the order's status after payment; the request made from MyOrderDetailHandler lands here.
 * A status of 2 opens PayCompletedActivity with the returned order info. Any other status, or a
 * request failure, shows the same pay-result error prompt.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.os.Bundle;

import com.valtenex.rmd.R;
import com.valtenex.rmd.dialog.PromptDialog;
import com.valtenex.rmd.response.DoctorOrderInfoResponse;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

class PayResultCallback extends RequestCallback {
	final MyOrderDetailActivity activity;
	
	PayResultCallback(MyOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(ErrorEvent error) {
		activity.dismissProgress();
		showError();
	}

	/**
	 * The dialog is built once and shown again on every failure.
	 */
	private void showError() {
		if (activity.alertDialogHelper == null) {
			activity.alertDialogHelper = new PromptDialog(activity);
		}
		activity.alertDialogHelper.setMessage(activity.getString(R.string.oper_get_payresult_error));
		activity.alertDialogHelper.setCancelTextOnly(activity.getString(R.string.btn_know));
		activity.alertDialogHelper.show();
	}

	public void onPayResultLoaded(DoctorOrderInfoResponse response) {
		activity.dismissProgress();

		// Only status 2 leads to PayCompletedActivity; any other value, such as 1, shows the error
		// prompt.
		if (response.orderInfo.status != 2) {
			showError();
		}
		else {
			// 弹出支付成功界面
			Bundle bundle = new Bundle();
			// The full orderInfo is passed as a Serializable extra under
			// order_with_doctor_detail_info.
			bundle.putSerializable("order_with_doctor_detail_info", response.orderInfo);
			Intent intent = new Intent(activity, PayCompletedActivity.class);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}

	@Override
	public void onSuccess(Object response) {
		onPayResultLoaded((DoctorOrderInfoResponse)response);
	}

}
