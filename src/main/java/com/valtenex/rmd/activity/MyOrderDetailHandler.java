/*
 * Drives the payment-result flow on the activity's handler thread. Message 99 carries a raw
 * payment result string in obj. On success it shows progress and schedules message 3 five seconds
 * later, which asks the server for the order's detail through PayResultCallback. On failure it
 * shows a prompt with the error text.
 */
package com.valtenex.rmd.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.OrderDetailApi;
import com.valtenex.rmd.dialog.PromptDialog;
import com.valtenex.rmd.util.AppStatus;
import com.valtenex.rmd.util.PayResult;

class MyOrderDetailHandler extends Handler {
	final MyOrderDetailActivity activity;
	
	MyOrderDetailHandler(MyOrderDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			// The OrderDetailApi is created on first use and reused for later status checks.
			if (activity.orderStatusRequest == null) {
				activity.orderStatusRequest  = new OrderDetailApi();
			}
			activity.orderStatusRequest.loadOrderDetail(new PayResultCallback(activity),
					String.valueOf(AppStatus.getUserId()),  
					activity.orderInfo.orderNo);			
			break;
		case 99:
			PayResult payResult = new PayResult((String) msg.obj);

			String resultStatus = payResult.getResultStatus();

			// resultStatus 为“9000”则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				activity.showProgress(activity, activity.getString(R.string.oper_getting_payresult));
				activity.uiHandler.sendEmptyMessageDelayed(3, 5000);
			} else {
				// resultStatus 为非“9000”则代表可能支付失败
				String str_info = activity.getString(R.string.oper_pay_error);     
				// The memo is appended after a full-width colon only when it is non-empty;
				// otherwise the plain error text stands alone.
				if (!TextUtils.isEmpty(payResult.getMemo())) {
					str_info += "：" + payResult.getMemo();     
				}
				// The dialog is built once and shown again with this message on every failure.
				if (activity.alertDialogHelper == null) {
					activity.alertDialogHelper = new PromptDialog(activity);
				}
				activity.alertDialogHelper.setMessage(str_info);
				activity.alertDialogHelper.setCancelTextOnly("确认");
				activity.alertDialogHelper.show();
				
			}
			break;
		default:
			break;
	}

	}
    
}
