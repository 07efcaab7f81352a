/*
 * Applies the once-dose picker's custom amount to the medicine, then redraws the screen through
 * fillViews.
 */
package com.valtenex.rmd.activity;

import android.text.TextUtils;
import android.view.View;

import com.valtenex.rmd.R;

class MedicineDetailDoseRateClickListener implements View.OnClickListener {
	final MedicineDetailActivity activity;

	MedicineDetailDoseRateClickListener(MedicineDetailActivity m) {
		this.activity = m;
	}

	@Override
	public void onClick(View v) {

		// With hasDefault set, usageOnceId becomes 0. usageOnceOther becomes "每次" plus the count
		// plus the unit string, or "" when the count is empty.
		if (activity.rateOncePicker.hasDefault) {
			activity.medicine.usageOnceId = 0;
			String rateCount = activity.rateOncePicker.rateOnceEdit.getText().toString().trim();
			if (!TextUtils.isEmpty(rateCount)) {
				activity.medicine.usageOnceOther = "每次" + rateCount + activity.getResources().getString(R.string.medi_rateonce_unit);
			} else {
				activity.medicine.usageOnceOther = "";
			}
		}

		activity.fillViews();
	}
}
