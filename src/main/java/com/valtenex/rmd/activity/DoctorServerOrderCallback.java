package com.valtenex.rmd.activity;

import android.content.Intent;
import android.os.Bundle;

import b.a.a.a.c_2;
import b.a.a.c.b_2;

import com.valtenex.rmd.response.CreateOrderRequest;

class DoctorServerOrderCallback extends c_2 {
	final DoctorServerDetailActivity activity;
	
	DoctorServerOrderCallback(DoctorServerDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void a(b_2 errorEvent) {
		activity.dismissProgress();
		activity.showRequestError(errorEvent);
	}

	public void onOrderResult(CreateOrderRequest response) {
		activity.dismissProgress();
		//创建订单成功跳转
		activity.tempEntity.orderNo = response.orderInfo.orderNo;
		activity.tempEntity.orderResult = response.result;
		// payState 2 goes straight to the completed page. Otherwise payFlag 1 pays now and any
		// other flag shows the pay dialog.
		if(response.orderInfo.payState == 2){//已成功支付无需再支付
			Bundle bundle = new Bundle();
			bundle.putSerializable("order_with_doctor_detail_info", response.orderInfo);
			Intent intent = new Intent(activity, PayCompletedActivity.class);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}else{
			if(activity.tempEntity.payFlag == 1){//立即支付
				activity.startPayment();
			}else{//申请支付
				activity.showPayDialog();
			}
		}
	}

	@Override
	public void a(Object result) {
		onOrderResult((CreateOrderRequest)result);
	}

}
