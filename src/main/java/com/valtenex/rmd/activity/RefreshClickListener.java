/*
 * Click handler that reloads the hospital info through the activity's refreshHospitalInfo.
 */
package com.valtenex.rmd.activity;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final PersonalInfoActivity activity;

	RefreshClickListener(PersonalInfoActivity ownerActivity) {
		activity = ownerActivity;
	}

	@Override
	public void onClick(View view) {
		activity.refreshHospitalInfo();
	}
}
