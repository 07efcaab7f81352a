/*
 * Handles the result of the create-order request. Failure shows the error. Success records the
 * order, then either opens the completion page or continues to payment.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.os.Bundle;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

import com.valtenex.rmd.response.CreateOrderRequest;

class DoctorServerOrderCallback extends RequestCallback {
	final DoctorServerDetailActivity activity;
	
	DoctorServerOrderCallback(DoctorServerDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onFailure(ErrorEvent errorEvent) {
		activity.dismissProgress();
		activity.showError(errorEvent);
	}

	public void onOrderResult(CreateOrderRequest response) {
		// keyword keeps the order number that DoctorServerDetailHandler later sends when it
		// queries the pay result. text keeps the result, and a non-empty text makes
		// DoctorServerPayClickListener pay directly instead of creating another order.
		activity.dismissProgress();
		//创建订单成功跳转
		activity.tempEntity.keyword = response.orderInfo.orderNo;
		activity.tempEntity.text = response.result;
		// payState 2 goes straight to the completed page. Otherwise type 1 pays now and any
		// other flag shows the pay dialog.
		if(response.orderInfo.payStatus == 2){//已成功支付无需再支付
			Bundle bundle = new Bundle();
			bundle.putSerializable("order_with_doctor_detail_info", response.orderInfo);
			Intent intent = new Intent(activity, PayCompletedActivity.class);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}else{
			if(activity.tempEntity.type == 1){//立即支付
				activity.startPayment();
			}else{//申请支付
				activity.showPayDialog();
			}
		}
	}

	@Override
	public void onSuccess(Object result) {
		onOrderResult((CreateOrderRequest)result);
	}

}
