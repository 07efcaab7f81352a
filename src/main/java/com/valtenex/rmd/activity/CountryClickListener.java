/*
 * Click handler that stores the option picker's selected code as the user's occupation and shows
 * the selected name in occupationText.
 */
package com.valtenex.rmd.activity;

import android.view.View;

class CountryClickListener implements View.OnClickListener {

	final PersonalInfoActivity activity;

	CountryClickListener(PersonalInfoActivity ownerActivity) {
		activity = ownerActivity;
	}

	@Override
	public void onClick(View view) {
		activity.userInfo.occupation = activity.optionPicker.selectedCode;
		activity.occupationText.setText(activity.optionPicker.selectedName);
	}
}
