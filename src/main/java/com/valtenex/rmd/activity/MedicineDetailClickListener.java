/*
 * Click handler that asks the medicine detail screen to save the current medicine.
 */
package com.valtenex.rmd.activity;

import android.view.View;

class MedicineDetailClickListener implements View.OnClickListener {
	final MedicineDetailActivity activity;

	MedicineDetailClickListener(MedicineDetailActivity m) {
		this.activity = m;
	}

	@Override
	public void onClick(View v) {
		activity.saveMedicine();
	}
}
