/*
 * Confirms the birthday picker's choice. When a date has been picked, it is capped at today,
 * stored on the register info and shown as yyyy-MM-dd.
 */
package com.valtenex.rmd.activity;

import android.text.TextUtils;
import android.view.View;

import com.valtenex.rmd.util.DateFormatUtils;

import java.util.Date;

class RegisterBirthdayClickListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterBirthdayClickListener(RegisterActivity registerActivity) {
		this.activity = registerActivity;
	}

	@Override
	public void onClick(View view) {
		if (!TextUtils.isEmpty(this.activity.birthdayPicker.date)) {
			String str = DateFormatUtils.formatDate(new Date(), "yyyyMMdd");
			// Both dates are yyyyMMdd strings read as numbers, so numeric order matches calendar
			// order.
			long l1 = Long.valueOf(str).longValue();
			long l2 = Long.valueOf(this.activity.birthdayPicker.date).longValue();

			// a birthday from today on is reset to today
			if (l2 >= l1) {
				this.activity.birthdayPicker.setDate(str);
			}
			this.activity.registerInfo.birthday = this.activity.birthdayPicker.date;
			// The appended zeros add a time part before parsing.
			Date birthdayDate = DateFormatUtils.parseDate(this.activity.registerInfo.birthday + "000000");
			activity.birthdayText.setText(DateFormatUtils.formatDate(birthdayDate, "yyyy-MM-dd"));
		}
	}
}
