/*
 * Stores the date picker's choice as the medicine's begin or end date, chosen by the clicked
 * view's Integer tag (1 for begin, 2 for end). It keeps the begin day no later than the end day.
 * Nothing happens while the picker's date is empty.
 */
package com.valtenex.rmd.activity;

import android.text.TextUtils;
import android.view.View;

import com.valtenex.rmd.util.DateFormatUtils;

import java.util.Date;

class MedicineDetailDateClickListener implements View.OnClickListener {
	final MedicineDetailActivity activity;

	MedicineDetailDateClickListener(MedicineDetailActivity m) {
		this.activity = m;
	}

	@Override
	public void onClick(View v) {

		if (!TextUtils.isEmpty(activity.datePicker.date)) {
			// The view must carry an Integer tag, or the cast or unboxing throws. A tag other than
			// 1 or 2 changes neither date.
			int dateFlag = (Integer) v.getTag();
			// Six zero digits are appended to the picked eight-digit day. The comparisons below
			// take the first eight characters of stored dates to get the day back.
			String date = new StringBuilder(String.valueOf(activity.datePicker.date)).append("000000").toString();
			Date dateValue = DateFormatUtils.parseDate(date);
			
			if (dateFlag == 1) {
				// begin date
				activity.medicine.beginDate = date;
				activity.beginDateView.setText(DateFormatUtils.formatDate(dateValue, "yyyy-MM-dd"));
				if (!TextUtils.isEmpty(activity.medicine.endDate)) {
					// If the new begin day falls on or after the stored end day, end is set to the
					// same value, so the range never inverts. The end branch mirrors this for
					// begin.
					if (Long.valueOf(activity.datePicker.date) >= Long.valueOf(activity.medicine.endDate.substring(0, 8))) {
						activity.medicine.endDate = date;
						activity.endDateView.setText(DateFormatUtils.formatDate(dateValue, "yyyy-MM-dd"));
					}
				}
			} else if (dateFlag == 2) {
				// end date
				activity.medicine.endDate = date;
				activity.endDateView.setText(DateFormatUtils.formatDate(dateValue, "yyyy-MM-dd"));
				if (!TextUtils.isEmpty(activity.medicine.beginDate)) {
					if (Long.valueOf(activity.datePicker.date) <= Long.valueOf(activity.medicine.beginDate.substring(0, 8))) {
						activity.medicine.beginDate = date;
						activity.beginDateView.setText(DateFormatUtils.formatDate(dateValue, "yyyy-MM-dd"));
					}
				}
			}
		}
	}
}
