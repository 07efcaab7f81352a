/*
 * Serializable id and name pair built from JSON; fromJson throws JSONException if either key is
 * absent.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类
 * 
 */
public class Category implements Serializable
{
	public int id;
	public String name;
	
	public static Category fromJson(JSONObject json) throws JSONException
	{
		Category category = new Category();
		category.id = json.getInt("id");
		category.name = json.getString("name");
		
		return category;
	}
}
