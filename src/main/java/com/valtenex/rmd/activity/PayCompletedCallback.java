/*
 * Handles the order info request made after payment. On success it opens MyOrderDetailActivity
 * with the order detail, and on failure it shows the error. Both paths close the progress dialog
 * first.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.os.Bundle;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;
import com.valtenex.rmd.response.OrderInfoResponse;

class PayCompletedCallback extends RequestCallback {
	final PayCompletedActivity activity;

	PayCompletedCallback(PayCompletedActivity ownerActivity) {
		activity = ownerActivity;
	}

	@Override
	public void onFailure(ErrorEvent errorEvent) {
		activity.dismissProgress();
		activity.showError(errorEvent);
	}

	public void showOrderDetail(OrderInfoResponse response) {
		activity.dismissProgress();
		Bundle bundle = new Bundle();
		// The detail is passed as a Serializable under the key "order_info", so the orderDetail
		// type must be Serializable.
		bundle.putSerializable("order_info", response.orderDetail);
		Intent intent = new Intent(activity, MyOrderDetailActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	@Override
	public void onSuccess(Object result) {
		showOrderDetail((OrderInfoResponse) result);
	}
}
