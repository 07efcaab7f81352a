/*
 * Vital-sign value parsed from JSON; CheckReport builds its detail list from these.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 体征
 * 
 */
public class NormValue implements Serializable
{
	/** 体征ID */
	public int normId;
	/** 实际值 */
	public String value;
	/** 一般体征的默认最大值 */
	public String maxValue;
	/** 一般体征的默认最小值 */
	public String minValue;
	/** 性别 */
	public int sex;
	/** 该体征的模式 */
	public int mode;
	/** 该体征的分类 */
	public String categoryId;
	
	/**
	 * value, maxvalue, minvalue and category_id are read as strings, not numbers, so callers must
	 * parse them. Any missing key throws JSONException.
	 */
	public static NormValue fromJson(JSONObject json) throws JSONException
	{
		NormValue norm = new NormValue();
		norm.normId = json.getInt("norm_id");
		norm.value = json.getString("value");
		norm.maxValue = json.getString("maxvalue");
		norm.minValue = json.getString("minvalue");
		norm.sex = json.getInt("sex");
		norm.mode = json.getInt("mode");
		norm.categoryId = json.getString("category_id");
		
		return norm;
	}
}
