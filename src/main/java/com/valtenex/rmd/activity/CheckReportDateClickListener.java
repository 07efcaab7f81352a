/*
 * Applies the date picked in the activity's date picker to the check report. A date that is not
 * earlier than today is replaced by today; the date is then stored as a yyyyMMddHHmmss string and
 * shown as yyyy-MM-dd. An empty picker date changes nothing.
 */
package com.valtenex.rmd.activity;

import android.text.TextUtils;
import android.view.View;

import com.valtenex.rmd.util.DateFormatUtils;

import java.util.Date;

class CheckReportDateClickListener implements View.OnClickListener
{

    final CheckReportDetailActivity activity;

    CheckReportDateClickListener( CheckReportDetailActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        // 如果已选择日期
        if ( !TextUtils.isEmpty( activity.datePicker.date ) )
        {
            // 取出选择的日期
            String cdDate = activity.datePicker.date;
            // 取出当前日期
            String nowDate = DateFormatUtils.formatDate( new Date(),
                    "yyyyMMdd" );
            // Both strings are yyyyMMdd digits, so their numeric order matches calendar order and
            // a comparison of longs is enough.
            long lCDDate = Long.valueOf( cdDate );
            long lNowDate = Long.valueOf( nowDate );
            if ( lCDDate >= lNowDate )
            {
                // 选择日期不早于当前日期时，改为当前日期
                activity.datePicker.setDate( nowDate );
            }

            // 取得选择的日期
            cdDate = activity.datePicker.date + "000000";
            // Six zeros were appended to give midnight in yyyyMMddHHmmss form. The picker's date
            // field is read again after any setDate call above, instead of reusing cdDate.
            Date evaluateDate = DateFormatUtils.parseDate( cdDate );
            activity.checkReport.checkDate = cdDate;
            activity.checkDateText.setText( DateFormatUtils.formatDate(
                    evaluateDate, "yyyy-MM-dd" ) );
        }
    }
}
