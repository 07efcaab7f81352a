/*
 * Turns the JSON reply of the wiki-list endpoint into a new object with a count, a date string and
 * ArticleLink entries. setLabel passes the body to parse, which rejects null and requires the code
 * field to read "0" after trimming before it copies any fields. Any JSONException becomes
 * ResponseParseException.
 */
package com.valtenex.rmd.response;

import android.util.Log;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;
import com.valtenex.rmd.model.ArticleLink;
import com.valtenex.rmd.model.Option;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConsultWikiListRequest implements Option{
	/**
	 * 数量
	 */
	public int count;
	/**
	 * 数据时间
	 */
	public String recCreateDate;	
	/***
	 * 更多百科信息
	 */
	public ArrayList consultWikiList;


	@Override
	public Option setLabel(String jsonData) throws ServerException {
		return parse(jsonData);
	}

	@Override
	public String getLabel() {
		return "http://interface.consult.example/ConsultAndroidAPI/V8/getconsultwikilist?";
	}

	@Override
	public int getId() {
		return 0;
	}
	
	/**
	 * 解析返回的Json字符串
	 */
	public ConsultWikiListRequest parse(String jsonData) throws ServerException {
		if(jsonData == null){		
			throw new ServerException("-1", "无返回状态");
		}
				
		ConsultWikiListRequest consultWikiListRequest = new ConsultWikiListRequest();
		// Set before parsing so the list is empty rather than null when consultwikilist is absent.
		consultWikiListRequest.consultWikiList = new ArrayList();
		try {
			JSONObject jsonObject = new JSONObject(jsonData);			
			if(!jsonObject.getString("code").toString().trim().equals("0")){
				Log.v("[Error code]", jsonObject.getString("code"));
				throw new ServerException(jsonObject.getString("code"),jsonObject.getString("message"));
			}
			// count and rec_create_date are required: if either is missing, getInt or getString
			// throws and the whole parse fails.
			consultWikiListRequest.count = jsonObject.getInt("count");
			consultWikiListRequest.recCreateDate = jsonObject.getString("rec_create_date");
			
			if(jsonObject.has("consultwikilist")){
				JSONArray consultwiki = jsonObject.getJSONArray("consultwikilist");
				int lenMoreWike = consultwiki.length();
				for(int i=0;i<lenMoreWike;i++){
					JSONObject jsonObj = consultwiki.getJSONObject(i);
					ArticleLink articleLink = ArticleLink.fromJson(jsonObj);
					consultWikiListRequest.consultWikiList.add(articleLink);
				}			
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ResponseParseException();
		}
		return consultWikiListRequest;
	}
	/**
	 * Returns this instance's list. parse fills the list of the new object it returns, so read the
	 * list from that object.
	 */
	public ArrayList getConsultWikiList() {
		return consultWikiList;
	}	
}
