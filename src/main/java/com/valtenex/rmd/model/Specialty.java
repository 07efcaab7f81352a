/*
 * Specialty parsed from JSON with two optional nested lists. useratelist entries become RateRecord
 * objects and takewaylist entries become MedicineTakeaway objects, each through its class's
 * fromJson.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Specialty implements Serializable
{
	public int id;
	public String specName;
	/** 用药记录列表 */
	public ArrayList userRates;
	/** 服药方式列表 */
	public ArrayList takeWays;
	
	/**
	 * id and specname are required. Both lists are created before their key check, so each is
	 * empty rather than null when its array is absent. One bad element throws and discards the
	 * whole result.
	 */
	public static Specialty fromJson(JSONObject json) throws JSONException
	{
		Specialty specialty = new Specialty();
		specialty.id = json.getInt("id");
		specialty.specName = json.getString("specname");
		// 解析用药记录列表
		specialty.userRates = new ArrayList();
		if (json.has("useratelist"))
		{
			JSONArray userRateListJsonArr = json.getJSONArray("useratelist");
			for (int i = 0, max = userRateListJsonArr.length(); i < max; i++)
			{
				JSONObject userRateJson = userRateListJsonArr.getJSONObject(i);
				RateRecord userRate = RateRecord.fromJson(userRateJson);
				specialty.userRates.add(userRate);
			}
		}
		// 解析服药方式列表
		specialty.takeWays = new ArrayList();
		if (json.has("takewaylist"))
		{
			JSONArray takeWayListJsonArr = json.getJSONArray("takewaylist");
			for (int i = 0, max = takeWayListJsonArr.length(); i < max; i++)
			{
				JSONObject takeWayJson = takeWayListJsonArr.getJSONObject(i);
				MedicineTakeaway medicineTakeway = MedicineTakeaway.fromJson(takeWayJson);
				specialty.takeWays.add(medicineTakeway);
			}
		}
		
		return specialty;
	}
	
}
