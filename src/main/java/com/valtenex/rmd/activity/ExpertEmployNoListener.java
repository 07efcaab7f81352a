/*
 * No button of the list screen's expert prompt. It clears refreshing, which ExpertTrustCallback
 * reads, and then calls requestService.
 */
package com.valtenex.rmd.activity;

import android.view.View;

class ExpertEmployNoListener implements View.OnClickListener{
	final DoctorServerListItemClickListener listener;

	ExpertEmployNoListener(DoctorServerListItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		
		listener.activity.refreshing = false;
		listener.activity.requestService();
		
	}
}
