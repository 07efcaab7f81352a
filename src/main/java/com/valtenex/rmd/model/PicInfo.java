/*
 * Picture reference read from pic_id, pic_key and pic_url; fromJson throws JSONException if any of
 * them is missing.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PicInfo implements Serializable
{
	public int id;
	public String url, key;
	
	public static PicInfo fromJson(JSONObject json) throws JSONException
	{
		PicInfo picInfo = new PicInfo();
		picInfo.id = json.getInt("pic_id");
		picInfo.key = json.getString("pic_key");
		picInfo.url = json.getString("pic_url");
		
		return picInfo;
	}
}
