/*
 * Click handler that stores the option picker's selected code as the user's homeIncome and shows
 * the selected name in homeIncomeText.
 */
package com.valtenex.rmd.activity;

import android.view.View;

class OccupationClickListener implements View.OnClickListener {
	final PersonalInfoActivity activity;

	OccupationClickListener(PersonalInfoActivity ownerActivity) {
		activity = ownerActivity;
	}

	@Override
	public void onClick(View view) {
		activity.userInfo.homeIncome = activity.optionPicker.selectedCode;
		activity.homeIncomeText.setText(activity.optionPicker.selectedName);
	}
}
