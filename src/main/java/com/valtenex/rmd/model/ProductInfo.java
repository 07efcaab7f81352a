/*
 * Product model whose fromJson tolerates partial JSON.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品
 * 
 */
public class ProductInfo implements Serializable
{
	public int id;
	public String name;
	public int unitPrice;//单价
	public int originalPrice;//原价
	public String intro;
	public int level;
	public int type;
	
	/**
	 * Each key is read only when present, so a missing one leaves its default: 0 for ints, null
	 * for strings. A present int key with a non-numeric value still throws JSONException. Example:
	 * {"id":5} gives id 5, name null, unitPrice 0.
	 */
	public static ProductInfo fromJson(JSONObject json) throws JSONException
	{
		ProductInfo productInfo = new ProductInfo();
		
		if(json.has("id"))
			productInfo.id = json.getInt("id");
		if(json.has("name"))
			productInfo.name = json.getString("name");
		if(json.has("unitprice"))
			productInfo.unitPrice = json.getInt("unitprice");
		if(json.has("intro"))
			productInfo.intro = json.getString("intro");
		if(json.has("level"))
			productInfo.level = json.getInt("level");
		if(json.has("type"))
			productInfo.type = json.getInt("type");
		if(json.has("originalprice"))
			productInfo.originalPrice = json.getInt("originalprice");
		
		return productInfo;
	}
}
