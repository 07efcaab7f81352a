/*
 * Yes button of the list screen's expert prompt. It sets refreshing, which ExpertTrustCallback
 * reads, and then calls requestService.
 */
package com.valtenex.rmd.activity;

import android.view.View;

class ExpertEmployYesListener implements View.OnClickListener{
	final DoctorServerListItemClickListener listener;

	ExpertEmployYesListener(DoctorServerListItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		
		listener.activity.refreshing = true;
		listener.activity.requestService();
		
	}
}
