/*
 * Yes button of the expert prompt. It sets dialogShown, which DoctorServerMainTrustCallback reads,
 * and then calls requestServiceInfo.
 */
package com.valtenex.rmd.activity;

import android.view.View;

class DoctorServerMainYesListener implements View.OnClickListener{
	final DoctorServerMainExpertCallback listener;
	
	DoctorServerMainYesListener(DoctorServerMainExpertCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.activity.dialogShown = true;
		listener.activity.requestServiceInfo();
	}
}
