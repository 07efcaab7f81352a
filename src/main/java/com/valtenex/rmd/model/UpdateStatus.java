/*
 * Pairs a type with a last update time string from JSON; fromJson throws JSONException if type or
 * last_update_time is missing.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 最后更新状态
 * 
 */
public class UpdateStatus implements Serializable
{
	/** 类型 */
	public int type;
	/** 最后更新时间 */
	public String lastUpdateTime;
	
	public static UpdateStatus fromJson(JSONObject json) throws JSONException
	{
		UpdateStatus updateStatus = new UpdateStatus();
		updateStatus.type = json.getInt("type");
		updateStatus.lastUpdateTime = json.getString("last_update_time");
		
		return updateStatus;
	}
}
