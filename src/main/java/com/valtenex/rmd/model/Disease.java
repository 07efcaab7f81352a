/*
 * Disease model filled from JSON by fromJson.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 疾病
 * 
 */
public class Disease implements Serializable
{
	public int diseaseId;
	/** 疾病类型 */
	public String diseaseType;
	/** 疾病名称 */
	public String diseaseName;
	/** 其他疾病名称*/
	public String otherDiseaseName;

	/**
	 * All four keys (disease_id, disease_name, disease_type, other_disease_name) are required, and
	 * a missing one throws JSONException before any instance is returned.
	 */
	public static Disease fromJson(JSONObject json) throws JSONException
	{
		Disease disease = new Disease();
		disease.diseaseId = json.getInt("disease_id");
		disease.diseaseName = json.getString("disease_name");
		disease.diseaseType = json.getString("disease_type");
		disease.otherDiseaseName = json.getString("other_disease_name");
		return disease;
	}
}
