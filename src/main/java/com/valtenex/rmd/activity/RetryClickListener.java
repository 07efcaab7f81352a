/*
 * Click handler that retries loading the hospital info through the same refreshHospitalInfo call
 * as the refresh button.
 */
package com.valtenex.rmd.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final PersonalInfoActivity activity;

	RetryClickListener(PersonalInfoActivity ownerActivity) {
		activity = ownerActivity;
	}

	@Override
	public void onClick(View view) {
		activity.refreshHospitalInfo();
	}
}
