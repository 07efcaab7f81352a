/*
 * When the date picker holds a value, stores it as the user's birthday, first clamping dates of
 * today or later to today, then redraws through refreshViews(4).
 */
package com.valtenex.rmd.activity;

import android.text.TextUtils;
import android.view.View;

import com.valtenex.rmd.util.DateFormatUtils;

import java.util.Date;

class PersonalInfoFillBirthdayClickListener implements android.view.View.OnClickListener {
	final PersonalInfoFillActivity activity;
	
	PersonalInfoFillBirthdayClickListener(PersonalInfoFillActivity personalinfofillactivity)
	{
	    super();
	    activity = personalinfofillactivity;
	}

    @Override
    public void onClick(View view)
    {
        if (!TextUtils.isEmpty(activity.datePicker.date)) {
        	String today = DateFormatUtils.formatDate(new Date(), "yyyyMMdd");
        	// Both values are yyyyMMdd strings read as numbers, so a later day always gives a
        	// larger number. A non-numeric picker value throws NumberFormatException.
        	long now = Long.valueOf(today).longValue();
        	long start = Long.valueOf(activity.datePicker.date).longValue();
        	
            // A birthday cannot lie in the future
            if (start >= now)
                activity.datePicker.setDate(today);

            // Reads date after the clamp, not before.
            activity.userInfo.birthday = activity.datePicker.date;
            activity.refreshViews(4);
        }
    }
}
