/*
 * Confirms the date picker's choice as the user's birthday, limiting it to today, then refreshes
 * the view. Nothing happens while the picker's date is empty.
 */
package com.valtenex.rmd.activity;

import android.text.TextUtils;
import android.view.View;

import com.valtenex.rmd.util.DateFormatUtils;

import java.util.Date;

class DateConfirmClickListener implements View.OnClickListener {
	final PersonalInfoActivity activity;

	DateConfirmClickListener(PersonalInfoActivity ownerActivity) {
		activity = ownerActivity;
	}

	@Override
	public void onClick(View view) {
		if (!TextUtils.isEmpty(activity.datePicker.date)) {
			String now = DateFormatUtils.formatDate(new Date(), "yyyyMMdd");
			// Both dates are yyyyMMdd digit strings turned into numbers, so numeric order matches
			// calendar order. The picker date must be all digits, or Long.valueOf throws.
			long nowInt = Long.valueOf(now);
			long dateInt = Long.valueOf(activity.datePicker.date);
			// A date on or after today is replaced with today before it is saved, so the stored
			// birthday is never later than today.
			if (dateInt >= nowInt) {
				activity.datePicker.setDate(now);
			}
			activity.userInfo.birthday = activity.datePicker.date;
			activity.updateUserView(4);
		}
	}
}
