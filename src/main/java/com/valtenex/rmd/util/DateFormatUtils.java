/*
 * Turns integer cent amounts into yuan values and text, and formats or parses dates with
 * SimpleDateFormat. Each call builds its own formatter. The parsers return null instead of
 * throwing when the text does not match.
 */
package com.valtenex.rmd.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtils {
    /**
     * 分转元
     * @param cents 分
     */
    public static double centsToYuan(int cents) {
        // Divides in floating point, e.g. 1999 gives 19.99.
        return (double) cents / 100;
    }
    
    /**
     * 格式化日期
     * @param date 日历
     * @param format 格式字符串
     * @return
     */
    @SuppressLint("SimpleDateFormat")
	public static String formatDate(Date date, String format) {
    	SimpleDateFormat formatter = new SimpleDateFormat(format);
    	return formatter.format(date);
    }

    
    /**
     * 解析日期
     * @param dateStr 字符串 yyyyMMddHHmmss
     * @return
     */
    @SuppressLint("SimpleDateFormat")
	public static Date parseDate(String dateStr) {
    	// Returns null if the text does not match the 14-digit pattern, so callers must handle
    	// null.
    	SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    	Date date = null;
		try {
			date = simpleDateFormat.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
    	
    	return date;
    }
    
    /**
     * 解析日期
     * @param str 字符串
     * @param format 格式字符串
     * @return
     */
    @SuppressLint("SimpleDateFormat")
	public static Date parseDateWithPattern(String format, String str) {
    	SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
    	Date date = null;
		try {
			date = simpleDateFormat.parse(str);
		} catch (ParseException e) {
			e.printStackTrace();
		}
    	
    	return date;
    }

    /**
     * 格式化价格，“元”格式
     * @param cents
     * @return
     */
	@SuppressLint("DefaultLocale")
	public static String formatYuan(int cents) {
        // Always two decimals, using the default locale's decimal separator, e.g. 5 gives "0.05".
        return String.format("%.2f", centsToYuan(cents));
    }
	
	@SuppressLint("DefaultLocale")
	public static String formatYuanOptional(int cents) {
		// Drops the decimals only for whole yuan. 1500 gives "15" and 1550 gives "15.50". -150
		// gives "-1.50" because its remainder is -50.
		return cents % 100 != 0? String.format("%.2f", centsToYuan(cents)): String.format("%d", cents / 100);
	}


}
