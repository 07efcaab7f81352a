/*
 * Click handler that copies the option picker's current selection into the user's education field,
 * storing its code in userInfo and showing its name in educationText.
 */
package com.valtenex.rmd.activity;

import android.view.View;

class AreaClickListener implements View.OnClickListener {

	final PersonalInfoActivity activity;

	AreaClickListener(PersonalInfoActivity ownerActivity) {
		activity = ownerActivity;
	}

	@Override
	public void onClick(View view) {
		activity.userInfo.education = activity.optionPicker.selectedCode;
		activity.educationText.setText(activity.optionPicker.selectedName);
	}
}
