/*
 * Copies the city picker's selected region code and name into the register info and shows the name
 * in the city field.
 */
package com.valtenex.rmd.activity;

import android.view.View;

class RegisterFillClickListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterFillClickListener(RegisterActivity registerActivity) {
		this.activity = registerActivity;
	}

	@Override
	public void onClick(View view) {
		this.activity.registerInfo.cityCode = this.activity.cityPicker.selectedRegion.code;
		this.activity.registerInfo.cityName = this.activity.cityPicker.selectedRegion.name;
		this.activity.cityText.setText(this.activity.registerInfo.cityName);
	}
}
