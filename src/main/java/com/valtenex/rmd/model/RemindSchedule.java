/*
 * Reminder time with one status int per weekday, read from JSON. UserAction builds its remind list
 * from these.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提醒时间安排
 * 
 */
public class RemindSchedule implements Serializable
{
	/**
	 * Kept as the raw remindtime string; it is not parsed into a time.
	 */
	public String remindTime;
	/** 周一状态 */
	public int mondayStatus;
	/** 周二状态 */
	public int tuesdayStatus;
	/** 周三状态 */
	public int wednesdayStatus;
	/** 周四状态 */
	public int thursdayStatus;
	/** 周五状态 */
	public int fridayStatus;
	/** 周六状态 */
	public int saturdayStatus;
	/** 周日状态 */
	public int sundayStatus;
	
	/**
	 * All eight keys are required, and missing any of them throws JSONException. The weekday
	 * statuses are copied as ints with no range check.
	 */
	public static RemindSchedule fromJson(JSONObject json) throws JSONException
	{
		RemindSchedule remindSchedule = new RemindSchedule();
		remindSchedule.remindTime = json.getString("remindtime");
		remindSchedule.mondayStatus = json.getInt("monday_status");
		remindSchedule.tuesdayStatus = json.getInt("tuesday_status");
		remindSchedule.wednesdayStatus = json.getInt("wednesday_status");
		remindSchedule.thursdayStatus = json.getInt("thursday_status");
		remindSchedule.fridayStatus = json.getInt("friday_status");
		remindSchedule.saturdayStatus = json.getInt("saturday_status");
		remindSchedule.sundayStatus = json.getInt("sunday_status");
		
		return remindSchedule;
	}
	
}
