/*
 * Loads the cancelled orders for MyOrderDetailActivity. Success replaces orderList with the
 * response's cancel orders and shows the detail layout. Failure shows the error, a request-error
 * text and a refresh button, and hides the detail layout.
 */
package com.valtenex.rmd.activity;

import android.view.View;

import com.valtenex.rmd.R;
import com.valtenex.rmd.response.CancelOrderListResponse;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

class OrderDetailCallback extends RequestCallback {
	final MyOrderDetailActivity activity;
	
	OrderDetailCallback(MyOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(ErrorEvent error) {
		activity.dismissProgress();
		activity.showError(error);
		
		activity.loadingLayout.setVisibility(View.VISIBLE);
		activity.loadingText.setText(activity.getResources().getString(R.string.oper_error_request));
		activity.refreshButton.setVisibility(View.VISIBLE);
		activity.detailLayout.setVisibility(View.INVISIBLE);
		
	}

    public void onOrderDetailLoaded(CancelOrderListResponse response) {
    	activity.dismissProgress();

    	// Clearing and then calling addAll reuses the existing orderList object instead of
    	// replacing it, so any other reference to that list stays current.
    	activity.orderList.clear();
    	activity.orderList.addAll(response.getCancelOrders());
		
		activity.loadingLayout.setVisibility(View.INVISIBLE);
		activity.detailLayout.setVisibility(View.VISIBLE);
		activity.refreshOrderViews();
    }

	@Override
	public void onSuccess(Object response) {
		onOrderDetailLoaded((CancelOrderListResponse)response);
	}
        
}
