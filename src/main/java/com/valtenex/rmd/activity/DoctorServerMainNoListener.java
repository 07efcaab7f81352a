/*
 * No button of the expert prompt. It clears dialogShown, which DoctorServerMainTrustCallback
 * reads, and then calls requestServiceInfo.
 */
package com.valtenex.rmd.activity;

import android.view.View;

class DoctorServerMainNoListener implements View.OnClickListener{
	final DoctorServerMainExpertCallback listener;
	
	DoctorServerMainNoListener(DoctorServerMainExpertCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.activity.dialogShown = false;
		listener.activity.requestServiceInfo();
	}
}
