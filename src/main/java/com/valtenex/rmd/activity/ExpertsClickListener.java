/*
 * On a tap, applies the city stored in the activity's cityDialog.selected as the current city.
 */
package com.valtenex.rmd.activity;

import android.view.View;

class ExpertsClickListener implements View.OnClickListener {

	final ExpertsActivity activity;
	
	ExpertsClickListener(ExpertsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selectCity(activity.cityDialog.selected);
	}

}
