/*
 * Article link model that fromJson fills from a JSON object's id, fid, title, pic and url keys.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章地址
 * 
 */
public class ArticleLink implements Serializable
{
	public int id;
	public int fid;
	public String title;
	public String pic;
	public String url;
	
	/**
	 * Every key is required: getInt and getString throw JSONException when one is missing, so a
	 * partial object yields no instance.
	 */
	public static ArticleLink fromJson(JSONObject json) throws JSONException
	{
		ArticleLink articleLink = new ArticleLink();
		articleLink.id = json.getInt("id");
		articleLink.fid = json.getInt("fid");
		articleLink.title = json.getString("title");
		articleLink.pic = json.getString("pic");
		articleLink.url = json.getString("url");
		
		return articleLink;
	}
}
