/*
 * When the progress dialog is cancelled, cancels the activity's pending report request, reaching
 * it through the click listener.
 */
package com.valtenex.rmd.activity;

import android.content.DialogInterface;

class EvaluateCancelListener implements DialogInterface.OnCancelListener {
	final EvaluateItemClickListener adapter;

	EvaluateCancelListener(EvaluateItemClickListener listener) {
		this.adapter = listener;
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		this.adapter.activity.reportRequest.cancel();
	}
}
