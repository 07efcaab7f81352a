/*
 * When the dialog this listener is attached to is cancelled, it cancels the activity's
 * orderPayRequest.
 */
package com.valtenex.rmd.activity;

import android.content.DialogInterface;

class MyOrderDetailCancelListener implements DialogInterface.OnCancelListener {
	final MyOrderDetailActivity activity;
	
	MyOrderDetailCancelListener(MyOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface arg0) {
		activity.orderPayRequest.cancel();
	}

}
