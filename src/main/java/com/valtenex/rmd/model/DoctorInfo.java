/*
 * Doctor record parsed from JSON, with an optional statisticslist array turned into UserGoods
 * entries through UserGoods.fromJson. It also has a getter for that list and copyFrom, which
 * overwrites this instance's fields with another's.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoctorInfo implements Serializable
{
	public int id;
	/** 医生Id */
	public int drId;
	/** 姓名 */
	public String drName;
	/** 医生头衔 */
	public String drTitle;
	/** 所属医院 */
	public String drHospital;
	/** 所属科室 */
	public String drDepartment;
	/** 头像图片路径 */
	public String drHeadPath;
	/** 授权状态 */
	public int authorizeStatus;
	public int unreadCount;
	/** 统计列表 */
	public ArrayList<UserGoods> statistics;
	
	
	/**
	 * Every scalar key is required and throws JSONException when absent. statistics is always a
	 * list, empty when statisticslist is missing. One malformed entry aborts the whole parse.
	 */
	public static DoctorInfo fromJson(JSONObject json) throws JSONException
	{
		DoctorInfo doctorInfo = new DoctorInfo();
		
		doctorInfo.id = json.getInt("id");
		doctorInfo.drId = json.getInt("dr_id");
		doctorInfo.drName = json.getString("dr_name");
		doctorInfo.drTitle = json.getString("dr_title");;
		doctorInfo.drHospital = json.getString("dr_hospital");
		doctorInfo.drDepartment = json.getString("dr_department");
		doctorInfo.drHeadPath = json.getString("dr_headpath");
		doctorInfo.authorizeStatus = json.getInt("authorize_status");
		doctorInfo.unreadCount = json.getInt("unreadcount");
		
		// 解析用户统计列表
		doctorInfo.statistics = new ArrayList();
		if (json.has("statisticslist"))
		{
			JSONArray userGoodsListJsonArr = json.getJSONArray("statisticslist");
			for (int i = 0, max = userGoodsListJsonArr.length(); i < max; i++)
			{
				JSONObject userGoodsJson = userGoodsListJsonArr.getJSONObject(i);
				UserGoods userGoods = UserGoods.fromJson(userGoodsJson);
				doctorInfo.statistics.add(userGoods);
			}
		}

		
		return doctorInfo;
	}
	
	/**
	 * Returns the stored list itself, so changes made through it affect this object.
	 */
	public ArrayList getStatistics(){
		return statistics;
		
	}
	
	/**
	 * Copies field by field. statistics is assigned by reference, so both objects then share one
	 * list. A null temp throws NullPointerException on the first read.
	 */
	public void copyFrom(DoctorInfo temp)
	{
		this.id = temp.id ;
		/** 医生Id */
		this.drId  = temp.drId ;
		/** 姓名 */
		this.drName  = temp.drName ;
		/** 医生头衔 */
		this.drTitle  = temp.drTitle ;
		/** 所属医院 */
		this.drHospital  = temp.drHospital ;
		/** 所属科室 */
		this.drDepartment  = temp.drDepartment ;
		/** 头像图片路径 */
		this.drHeadPath  = temp.drHeadPath ;
		/** 授权状态 */
		this.authorizeStatus  = temp.authorizeStatus ;
		this.unreadCount  = temp.unreadCount ;
		/** 统计列表 */
		this.statistics = temp.statistics ;
	}
}
