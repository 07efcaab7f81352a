/*
 * Drives the payment result flow. Message 99 carries a payment result string; a status of "9000"
 * shows a progress dialog and schedules message 1, and any other status shows an error prompt.
 * Message 1 asks the server for the order's details.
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

class DoctorServerDetailHandler extends Handler {
	final DoctorServerDetailActivity activity;
	
	DoctorServerDetailHandler(DoctorServerDetailActivity activity){
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		switch(msg.what){
			case 99:
				PayResult alipayResult = new PayResult((String)msg.obj);
				String alipayResultStatus = alipayResult.getResultStatus();
				if(TextUtils.equals(alipayResultStatus, "9000")){
					activity.showProgress(activity, activity.getString(R.string.oper_getting_payresult));
					// Message 1 is posted to activity.handler 5000 ms later, so the order query
					// runs after a fixed wait.
					activity.handler.sendEmptyMessageDelayed(1, 5000);
				}else{
					String alipayResultInfo = alipayResult.getMemo();
					if(TextUtils.isEmpty(alipayResultInfo)){
						alipayResultInfo = activity.getString(R.string.oper_pay_error);
					}else{
						alipayResultInfo = activity.getString(R.string.oper_pay_error)+"："+alipayResultInfo;
					}
					// A prompt is built and shown only while progressDialog2 is null. Once one
					// exists, later failures show nothing new.
					if(activity.progressDialog2 == null){
						activity.progressDialog2 = new PromptDialog(activity);
						activity.progressDialog2.setMessage(alipayResultInfo);
						activity.progressDialog2.setCancelTextOnly("确认");
						activity.progressDialog2.show();
					}
				}
				break;
			case 1:
				if(activity.serverRequest == null){
					activity.serverRequest = new OrderDetailApi();
				}
				// Queries the order by the current user's id and tempEntity.keyword, which is the
				// order number stored by DoctorServerOrderCallback. DoctorServerPayResultCallback
				// handles the answer.
				activity.serverRequest.loadOrderDetail(
						new DoctorServerPayResultCallback(activity), 
						String.valueOf(AppStatus.getUserId()), activity.tempEntity.keyword);
				break;
		}
	}
}
