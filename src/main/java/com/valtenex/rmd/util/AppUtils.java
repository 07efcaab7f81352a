/*
 * Static helpers for display units, timestamps, request signing, foreground checks and input
 * validation. parseDimension builds on dpToPx, and md5Sign builds on buildSign, which runs
 * CipherUtil.md5 twice.
 */
package com.valtenex.rmd.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class AppUtils {
	public static String cachedValue = null;
	
	/**
	 * dp和像素转换
	 * 
	 * @param context
	 * @param dpValue
	 * @return
	 */
	public static int dpToPx(final Context context, final float dpValue) {
		// Adding 0.5 before truncating rounds to the nearest pixel, e.g. 11dp at density 1.5 gives
		// 16.5, which becomes 17.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 将尺寸字符串转换为像素
	 * 
	 * @param context
	 * @param value
	 *            尺寸字符，如140px 或 26dp
	 * @param defaultValue
	 *            转换失败时的默认值
	 * @return
	 */
	@SuppressLint("DefaultLocale")
	public static int parseDimension(final Context context, final String value,
			final int defaultValue) {
		int d = defaultValue;
		try {
			// The suffix is matched without regard to case. "140PX" gives 140, "26dp" goes through
			// dpToPx, and "12.7px" truncates to 12. A null, unparseable or unsuffixed value keeps
			// defaultValue.
			final String v = value.toLowerCase();
			if (v.endsWith("px")) {
				d = (int) Float.parseFloat(v.replace("px", ""));
			} else if (v.endsWith("dp")) {
				d = dpToPx(context, Float.parseFloat(v.replace("dp", "")));
			} else if (v.endsWith("dip")) {
				d = dpToPx(context, Float.parseFloat(v.replace("dip", "")));
			}
		} catch (Exception ex) {
		}
		return d;
	}

    
    /**
     * 当前时间
     * 
     * @return 时间序列
     */
    @SuppressLint("SimpleDateFormat")
	public static String currentTimestamp() {
		Date date = new Date();
    	
		// Gives fourteen digits, from year down to second, in the device's default time zone.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		String timestamp = simpleDateFormat.format(date);
		return timestamp;
    }
	
    /**
     * MD5编码到APP
     * @param content
     * @return
     */
    public static String md5Sign(final String content) {
        // Signs content through buildSign with a fixed leading parameter.
        return buildSign("EXAMPLEAPP", content);
    }

    /**
     * MD5编码
     * @param params
     * @return
     */
    @SuppressLint("DefaultLocale")
	public static String buildSign(final Object... params) {
    	// Each param is joined by its string form, so order matters and a null adds "null". The
    	// joined text is uppercased and hashed. The uppercase hash gets a fixed suffix, and the
    	// result is hashed and uppercased again.
    	String alldata = "";
    	int i;
    	for (i = 0; i < params.length; i++) {
    		alldata += params[i];
    	}
    	
    	alldata = CipherUtil.md5(alldata.toUpperCase()).toUpperCase();
    	alldata += "SIGN_SALT_PLACEHOLDER";
    	
    	String md5 = CipherUtil.md5(alldata).toUpperCase();
        return md5;
    }
    
    /**
     * 判断APP是否在后台
     * 
     * @return true:是,false:否
     */
    public static boolean isAppInBackground(final Context context) {
    	ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    	List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
    	String packageName = context.getPackageName();
    	
    	// Only the process whose name equals the package counts. Foreground importance gives false
    	// and anything else gives true. The method also returns true when no such process is
    	// listed.
    	for(ActivityManager.RunningAppProcessInfo appProcess : appProcesses){
    		if (appProcess.processName.equals(packageName)){
    			if(appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND){
    				return true;
    			} else {
    				return false;
    			}
    		}
    	}
    	return true;
    }
    
  	/**
  	 * 匹配中文 ^[\u4e00-\u9fa5]+$
  	 * @param str
  	 * @return
  	 */
  	public static boolean isChinese(String str){
  		// Needs at least one character, and every character must be in U+4E00 to U+9FA5, so an
  		// empty string or one with punctuation gives false.
  		Pattern p = Pattern.compile("^[\\u4e00-\\u9fa5]+$");
  		return p.matcher(str).matches();
  	}

  	/**
  	 * 匹配英文 ^[a-zA-Z]+$
  	 * @param str
  	 * @return
  	 */
    public static boolean isLetters(String str){ 
    	Pattern p = Pattern.compile("^[a-zA-Z]+$");
    	return p.matcher(str).matches();
    }

  	/**
  	 * 匹配整数 ^-?[1-9]\d*$
  	 * @param str
  	 * @return
  	 */
    public static boolean isInteger(String str){
    	// Leading zeros are rejected, so "0" and "007" fail while "-12" passes.
    	Pattern p = Pattern.compile("^-?[1-9]\\d*$");
    	return p.matcher(str).matches();
    }

  	/**
  	 * 匹配小数 ^[0-9]+([.]{1}[0-9]+){0,1}$
  	 * @param str
  	 * @return
  	 */
    public static boolean isDecimal(String str){ 
    	// "3" and "3.14" pass; ".5", "3." and any signed value fail.
    	Pattern p = Pattern.compile("^[0-9]+([.]{1}[0-9]+){0,1}$");
    	return p.matcher(str).matches();
    }
}
