/*
 * Activity entry parsed from JSON, exposing its url through getUrl.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动
 * 
 */
public class UserActivity implements Serializable
{
	public int id;
	public String name;
	public String mainImagePath;
	public String url;
	public String startTime;
	public int showFlag;

	/**
	 * Every key except id carries an activity_ prefix. All six are required, and showFlag is read
	 * as an int with no range check.
	 */
	public static UserActivity fromJson(JSONObject json) throws JSONException
	{
		UserActivity activity = new UserActivity();
		activity.id = json.getInt("id");
		activity.name = json.getString("activity_name");
		activity.mainImagePath = json.getString("activity_main_img_path");
		activity.url = json.getString("activity_url");
		activity.startTime = json.getString("activity_start_time");
		activity.showFlag = json.getInt("activity_show_flag");
		return activity;
	}

	public String getUrl()
	{
		return url;
	}
}
