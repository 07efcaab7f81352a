/*
 * Click handler that re-renders the medicine detail views from the current medicine data by
 * calling fillViews.
 */
package com.valtenex.rmd.activity;

import android.view.View;

class MedicineDetailTertiaryClickListener implements View.OnClickListener {
	final MedicineDetailActivity activity;

	MedicineDetailTertiaryClickListener(MedicineDetailActivity m) {
		this.activity = m;
	}

	@Override
	public void onClick(View v) {
		activity.fillViews();
	}
}
