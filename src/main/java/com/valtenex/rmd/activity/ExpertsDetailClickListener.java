/*
 * Sets employDialogShown before calling loadDoctorServerInfo, so the flag is already true when
 * that load starts.
 */
package com.valtenex.rmd.activity;

import android.view.View;

class ExpertsDetailClickListener implements View.OnClickListener {

	final ExpertsDetailActivity activity;
	
	ExpertsDetailClickListener(ExpertsDetailActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.employDialogShown = true;
		activity.loadDoctorServerInfo();
	}

}
