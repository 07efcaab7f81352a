package com.valtenex.rmd.activity;

import android.view.View;

class CityConfirmClickListener implements View.OnClickListener {
	final PersonalInfoActivity activity;

	CityConfirmClickListener(PersonalInfoActivity ownerActivity) {
		activity = ownerActivity;
	}

	/**
	 * Code and name come from the same selection so they stay paired; cityPicker.selectedRegion must be
	 * set.
	 */
	@Override
	public void onClick(View view) {
		activity.userInfo.location = activity.cityPicker.selectedRegion.code;
		activity.userInfo.locationName = activity.cityPicker.selectedRegion.name;
		activity.updateUserView(8);
	}
}
