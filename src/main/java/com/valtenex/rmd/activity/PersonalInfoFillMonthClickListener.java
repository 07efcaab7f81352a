/*
 * When the date picker holds a value, stores it as the diagnosis month, first clamping dates of
 * today or later to today, then redraws through refreshViews(260).
 */
package com.valtenex.rmd.activity;

import android.text.TextUtils;
import android.view.View;

import com.valtenex.rmd.util.DateFormatUtils;

import java.util.Date;

class PersonalInfoFillMonthClickListener implements android.view.View.OnClickListener {
	final PersonalInfoFillActivity activity;
	
	PersonalInfoFillMonthClickListener(PersonalInfoFillActivity personalinfofillactivity)
	{
	    super();
	    activity = personalinfofillactivity;
	}

    @Override
    public void onClick(View view)
    {
        if (!TextUtils.isEmpty(activity.datePicker.date)) {
        	String today = DateFormatUtils.formatDate(new Date(), "yyyyMMdd");
        	// Both dates are yyyyMMdd strings read as numbers, so a later day always compares
        	// larger.
        	long now = Long.valueOf(today).longValue();
        	long start = Long.valueOf(activity.datePicker.date).longValue();
        	
            if (start >= now)
                activity.datePicker.setDate(today);

            // The eight-digit picker date gets "000000" appended before parseDate, and the result
            // is reformatted as yyyyMM, dropping the day.
            activity.userInfo.diagnosisTime = DateFormatUtils.formatDate(DateFormatUtils.parseDate((new StringBuilder(String.valueOf(activity.datePicker.date))).append("000000").toString()), "yyyyMM");
            activity.refreshViews(260);
        }
    }
}
