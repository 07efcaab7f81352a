/*
 * Applies the date picked in activity.datePicker to the begin date or the end date of the report
 * filter. The tapped view's tag chooses which: 1 sets begin, 2 sets end, and any other value is
 * ignored. When the new date crosses the other bound, that bound is moved onto the new date, so
 * begin never ends up later than end.
 */
package com.valtenex.rmd.activity;

import android.text.TextUtils;
import android.view.View;

import com.valtenex.rmd.util.DateFormatUtils;

import java.util.Date;

class DateFilterClickListener implements View.OnClickListener {
    final CheckReportListActivity activity;

    DateFilterClickListener(CheckReportListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no date picked yet, neither bound changes.
        if (TextUtils.isEmpty(activity.datePicker.date)) {
            return;
        }

        int pos = (Integer) v.getTag();
        Date d = DateFormatUtils.parseDate(activity.datePicker.date + "000000");

        if (pos == 1) {
            activity.beginDate = d;
            activity.beginDateText.setText(DateFormatUtils.formatDate(activity.beginDate, "yyyy-MM-dd"));

            // A null end date gives a difference of 0 and is left alone. If end is one day before
            // the new begin, diff is -86400000, which is negative, so end is moved onto begin.
            long diff = activity.endDate == null ? 0 : (activity.endDate.getTime() - activity.beginDate.getTime());
            if (diff < 0) {
                activity.endDate = activity.beginDate;
                activity.endDateText.setText(DateFormatUtils.formatDate(activity.endDate, "yyyy-MM-dd"));
            }
        } else if (pos == 2) {
            activity.endDate = d;
            activity.endDateText.setText(DateFormatUtils.formatDate(activity.endDate, "yyyy-MM-dd"));

            // This mirrors the begin case. An end date earlier than begin pulls begin onto the
            // same date, and a null begin date is left alone.
            long diff = activity.beginDate == null ? 0 : (activity.endDate.getTime() - activity.beginDate.getTime());
            if (diff < 0) {
                activity.beginDate = activity.endDate;
                activity.beginDateText.setText(DateFormatUtils.formatDate(activity.beginDate, "yyyy-MM-dd"));
            }
            
        }
    }
}
