/*
 * Applies the begin date from the activity's date picker to the effect, capping it at today. It
 * stores the date as yyyyMMdd followed by "000000", shows it as yyyy-MM-dd, then refilters and
 * refreshes the medicine list. When the picker date is empty, a click does nothing.
 */
package com.valtenex.rmd.activity;

import android.text.TextUtils;
import android.view.View;

import com.valtenex.rmd.util.DateFormatUtils;

import java.util.Date;

/**
 * 日期选择点击事件监听器
 * 
 */
class DateClickListener implements View.OnClickListener {
    
    final UntowardEffectDetailActivity activity;
    
    DateClickListener(UntowardEffectDetailActivity ctx) {
        this.activity = ctx;
    }
    
    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(activity.beginDatePicker.date)) {
            String currDate = DateFormatUtils.formatDate(new Date(), "yyyyMMdd");
            // yyyyMMdd strings compare correctly as numbers because their digits run from year to
            // day; a picked value equal to or above today's is set to today.
            if (Long.valueOf(currDate) 
                    <= Long.valueOf(activity.beginDatePicker.date)) {
                activity.beginDatePicker.setDate(currDate);
            }
            // Appending six zeros turns the date into a yyyyMMddHHmmss value at midnight, the form
            // stored in effect.beginDate.
            String beginDate = new StringBuilder()
            .append(activity.beginDatePicker.date)
            .append("000000")
            .toString();
            Date begin = DateFormatUtils.parseDate(beginDate);
            activity.effect.beginDate = beginDate;
            activity.txtBeginDate.setText(DateFormatUtils.formatDate(
                    begin, "yyyy-MM-dd"));
            
            //刷新用药数据
            activity.filterMedicines();
            activity.refreshMedicineList();
        }
    }
}
