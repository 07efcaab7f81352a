/*
 * Applies the rate picker's custom frequency to the medicine, then redraws the screen through
 * fillViews.
 */
package com.valtenex.rmd.activity;

import android.text.TextUtils;
import android.view.View;

class MedicineDetailDailyRateClickListener implements View.OnClickListener {
	final MedicineDetailActivity activity;

	MedicineDetailDailyRateClickListener(MedicineDetailActivity m) {
		this.activity = m;
	}

	@Override
	public void onClick(View v) {

		// Only when hasDefault is set does this run: usageRateId becomes 0, so usageRateOther
		// carries the frequency instead.
		if (activity.ratePicker.hasDefault) {
			activity.medicine.usageRateId = 0;
			String rateCount = activity.ratePicker.rateCountEdit.getText().toString().trim();
			if (!TextUtils.isEmpty(rateCount)) {
				// rateType 1, 2 or 3 picks the day, week or month prefix, so a count of "3" with
				// type 2 gives "每周3次". An empty count or any other type clears the text.
				switch (activity.ratePicker.rateType) {
				case 1:
					activity.medicine.usageRateOther = "每天" + rateCount + "次";
					break;
				case 2:
					activity.medicine.usageRateOther = "每周" + rateCount + "次";
					break;
				case 3:
					activity.medicine.usageRateOther = "每月" + rateCount + "次";
					break;
				default:
					activity.medicine.usageRateOther = "";
				}
			} else {
				activity.medicine.usageRateOther = "";
			}
		}

		activity.fillViews();
	}
}
