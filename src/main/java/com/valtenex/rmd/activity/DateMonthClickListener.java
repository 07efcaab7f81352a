/*
 * Confirms the date picker's choice as the user's diagnosis time, limiting it to today as the
 * birthday handler does, but storing only year and month.
 */
package com.valtenex.rmd.activity;

import android.text.TextUtils;
import android.view.View;

import com.valtenex.rmd.util.DateFormatUtils;

import java.util.Date;

class DateMonthClickListener implements View.OnClickListener {
	final PersonalInfoActivity activity;

	DateMonthClickListener(PersonalInfoActivity ownerActivity) {
		activity = ownerActivity;
	}

	@Override
	public void onClick(View view) {
		if (!TextUtils.isEmpty(activity.datePicker.date)) {
			String now = DateFormatUtils.formatDate(new Date(), "yyyyMMdd");
			long nowInt = Long.valueOf(now);
			long dateInt = Long.valueOf(activity.datePicker.date);
			if (dateInt >= nowInt) {
				activity.datePicker.setDate(now);
			}
			// Appending six zeros pads the eight-digit yyyyMMdd date to fourteen digits for
			// DateFormatUtils.parseDate. Reformatting with yyyyMM then drops the day, leaving a
			// six-digit value.
			activity.userInfo.diagnosisTime = DateFormatUtils.formatDate(
					DateFormatUtils.parseDate(activity.datePicker.date
							+ "000000"), "yyyyMM");
			activity.updateUserView(257);
		}
	}
}
