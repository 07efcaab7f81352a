/*
 * Shifts or reformats date strings with SimpleDateFormat. When parsing fails it returns a fallback
 * string instead of throwing.
 */
package com.valtenex.rmd.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateShiftUtils {
    /**
     * 往前或往后偏移一定时间
     *
     * @param format       格式
     * @param dateStr      日期
     * @param millisOffset 时间偏移毫秒数
     * @return 返回偏移后的日期
     */
    public static String shiftDate(String format, String dateStr, long millisOffset) {
        // On a parse failure the input comes back unchanged. Otherwise the offset is added to the
        // epoch milliseconds and formatted with the same pattern, so 86400000 moves a
        // day-precision string one day ahead and a negative offset moves it back.
        String newDateFormat = dateStr;
        SimpleDateFormat date = new SimpleDateFormat(format);
        try {
            long date0 = date.parse(dateStr).getTime();
            Date date2 = new Date(date0 + millisOffset);
            newDateFormat = date.format(date2);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newDateFormat;
    }

    /**
     * 格式化日期
     *
     * @param obj 需要格式化的值
     * @return
     */
    public static String reformatDate(String obj, String format_from, String format_to) {
        // Argument order is value, source format, target format. An empty or null value, or a
        // parse failure, gives "".
        String rtn = "";

        SimpleDateFormat sdf2 = new SimpleDateFormat(format_to);
        SimpleDateFormat sdf1 = new SimpleDateFormat(format_from);

        try {
            if (!TextUtils.isEmpty(obj)) {
                Date d = sdf1.parse(obj);
                rtn = sdf2.format(d);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return rtn;
    }
}
