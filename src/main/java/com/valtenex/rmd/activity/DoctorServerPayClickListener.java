package com.valtenex.rmd.activity;

import android.text.TextUtils;
import android.view.View;

class DoctorServerPayClickListener implements View.OnClickListener {
	private final DoctorServerDetailActivity activity;
	
	DoctorServerPayClickListener(DoctorServerDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		//支付标识
		activity.tempEntity.type = 1;
		// type 1 makes the order callback pay at once instead of showing the pay dialog.
		if(TextUtils.isEmpty(activity.tempEntity.text)){//无订单号，创建订单
			activity.submitOrder();
		}else{//有订单号，支付
			activity.startPayment();
		}
	}

}
