/*
 * Data-collection entry parsed from JSON. Its optional optionlist array becomes a list of Banner
 * objects through Banner.fromJson.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据采集
 * 
 */
public class Questionnaire implements Serializable
{
	public int id;//数据采集ID
	public int sourceType;//数据采集来源
	public String name;//数据采集名字
	public int type;//数据采集状态类型
	public String pic;//数据采集图标
	public int readStatus;//是否查看
	public String createDate;//创建日期
	public String doctorName;//医生的名字
	public String remark;
	/** 选择列表 */
	public ArrayList options;
	
	
	
	/**
	 * remark is not read and stays null. The scalar keys are required. options is always a list,
	 * empty if optionlist is absent, and any element that fails to parse aborts the whole call.
	 */
	public static Questionnaire fromJson(JSONObject json) throws JSONException
	{
		Questionnaire questionnaire = new Questionnaire();
		questionnaire.id = json.getInt("id");
		questionnaire.name = json.getString("name");
		questionnaire.pic = json.getString("pic");
		questionnaire.type = json.getInt("type");
		questionnaire.sourceType = json.getInt("sourcetype");
		questionnaire.doctorName = json.getString("doctor_name");
		questionnaire.createDate = json.getString("createdate");
		questionnaire.readStatus = json.getInt("readstatus");
		
		questionnaire.options = new ArrayList();
		if (json.has("optionlist"))
		{
			JSONArray optionJsonArr = json.getJSONArray("optionlist");
			for (int i = 0, max = optionJsonArr.length(); i < max; i++)
			{
				JSONObject optionJson = optionJsonArr.getJSONObject(i);
				Banner options = Banner.fromJson(optionJson);
				questionnaire.options.add(options);
			}
		}

		return questionnaire;
	}
	/**
	 * Returns the stored list itself, not a copy.
	 */
	public ArrayList getOptions()
	{
		return options;
	}
}
