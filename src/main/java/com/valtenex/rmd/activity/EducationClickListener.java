/*
 * Click handler that stores the option picker's selected code as the user's careCost and shows the
 * selected name in careCostText.
 */
package com.valtenex.rmd.activity;

import android.view.View;

class EducationClickListener implements View.OnClickListener {
	final PersonalInfoActivity activity;

	EducationClickListener(PersonalInfoActivity ownerActivity) {
		activity = ownerActivity;
	}

	@Override
	public void onClick(View view) {
		activity.userInfo.careCost = activity.optionPicker.selectedCode;
		activity.careCostText.setText(activity.optionPicker.selectedName);
	}
}
