/*
 * Report picture parsed from JSON; CheckReport builds its pic list from these.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 健康图片
 * 
 */
public class ReportPic implements Serializable
{
	public String picUrl;
	public int id;
	public String label;
	public String description;
	public int type;
	
	/**
	 * Only id, pic and type are read, so label and description stay null.
	 */
	public static ReportPic fromJson(JSONObject json) throws JSONException
	{
		ReportPic pic = new ReportPic();
		
		pic.id = json.getInt("id");
		pic.picUrl = json.getString("pic");
		pic.type = json.getInt("type");
		
		return pic;
	}
}
