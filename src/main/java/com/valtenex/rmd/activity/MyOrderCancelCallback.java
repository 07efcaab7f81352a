/*
 * Receives the response to a cancel request from MyOrderDetailActivity. Failure hides progress and
 * shows the error; success hides progress and passes the response's payResult to
 * showLoadingDialog.
 */
package com.valtenex.rmd.activity;

import com.valtenex.rmd.response.PayResultResponse;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

class MyOrderCancelCallback extends RequestCallback {
	final MyOrderDetailActivity activity;
	
	MyOrderCancelCallback(MyOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(ErrorEvent error) {
		activity.dismissProgress();
    	activity.showError(error);
	}
    
    public void onCancelResult(PayResultResponse response) {
    	activity.dismissProgress();
    	activity.showLoadingDialog(response.payResult);
    }

	@Override
	public void onSuccess(Object response) {
		onCancelResult((PayResultResponse)response);
	}
        
}
