/*
 * Health report model parsed from JSON. The scalar fields are read with required getters. Then the
 * optional usercheckreportdetaillist and usercheckreportpiclist arrays become NormValue and
 * ReportPic lists through those classes' own fromJson.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 健康报告
 * 
 */
public class CheckReport implements Serializable
{
	public int id;
	/** 健康报告的日期 */
	public String checkDate;
	/** 是否有体征信息 */
	public int hasDetail;
	/** 图片数量 */
	public int picCount;
	public String modifyDateTime;
	public ArrayList<NormValue> details;
	
	public String reportName;
	public int flag;
	/** 图片数组 */
	public ArrayList<ReportPic> pics;
	
	/**附加信息数组*/
	public ArrayList<ReportPic> extras;
	
	/**
	 * reportName, flag and extras are not read here and keep their defaults of null, 0 and null.
	 */
	public static CheckReport fromJson(JSONObject json) throws JSONException
	{
		CheckReport report = new CheckReport();
		report.id = json.getInt("id");
		
		report.checkDate = json.getString("checkdate");
		// 是否有体征信息
		report.hasDetail = json.getInt("hasdetail");
		/** 图片数量 */
		report.picCount = json.getInt("piccount");
		report.modifyDateTime = json.getString("modify_datetime");
		// 解析体征数组，如果有的话
		report.details = new ArrayList();
		// details is set to an empty list before this check, so a report without the key still has
		// a non-null, empty list. A malformed element throws and aborts the whole report.
		if (json.has("usercheckreportdetaillist"))
		{
			JSONArray detailJsonArr = json.getJSONArray("usercheckreportdetaillist");
			for (int i = 0, max = detailJsonArr.length(); i < max; i++)
			{
				JSONObject detailJson = detailJsonArr.getJSONObject(i);
				NormValue norm = NormValue.fromJson(detailJson);
				report.details.add(norm);
			}
		}
		// 解析图片数组，如果有的话
		report.pics = new ArrayList();
		// Same pattern as details: pics is empty, not null, when the array is absent.
		if (json.has("usercheckreportpiclist"))
		{
			JSONArray picJsonArr = json.getJSONArray("usercheckreportpiclist");
			for (int i = 0, max = picJsonArr.length(); i < max; i++)
			{
				JSONObject picJson = picJsonArr.getJSONObject(i);
				ReportPic pic = ReportPic.fromJson(picJson);
				report.pics.add(pic);
			}
		}
		
		return report;
	}
	public void setId(int id)
	{
		this.id = id;
	}
}
