/*
 * Parses the check-report picture reply into a new object with a list of PicInfo entries. parse
 * rejects a null body and requires the trimmed code "0". It then converts each element of the
 * optional pic_list array with PicInfo.fromJson, keeping the array order.
 */
package com.valtenex.rmd.response;

import android.util.Log;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;
import com.valtenex.rmd.model.Option;
import com.valtenex.rmd.model.PicInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetUserCheckReportPicRequest implements Option {
	/**
	 * 图片信息列表
	 */
	public ArrayList picList;


	@Override
	public Option setLabel(String jsonData) throws ServerException {
		return parse(jsonData);
	}

	@Override
	public String getLabel() {
		return "http://interface.consult.example/ConsultAndroidAPI/V8/setusercheckreportpic?";
	}

	@Override
	public int getId() {
		return 0;
	}
	
	/**
	 * 解析返回的Json字符串
	 */
	public SetUserCheckReportPicRequest parse(String jsonData) throws ServerException {
		if(jsonData == null){		
			throw new ServerException("-1", "无返回状态");
		}
				
		SetUserCheckReportPicRequest setUserCheckReportPicRequest = new SetUserCheckReportPicRequest();
		// Allocated up front so a reply without pic_list yields an empty list, not null.
		setUserCheckReportPicRequest.picList = new ArrayList();
		try {
			JSONObject jsonObject = new JSONObject(jsonData);			
			if(!jsonObject.getString("code").toString().trim().equals("0")){
				Log.v("[Error code]", jsonObject.getString("code"));
				throw new ServerException(jsonObject.getString("code"),jsonObject.getString("message"));
			}
			
			// A pic_list holding null or a non-array value still passes has, but then makes
			// getJSONArray throw.
			if(jsonObject.has("pic_list")){
				JSONArray articleLinkList = jsonObject.getJSONArray("pic_list");
				int len = articleLinkList.length();
				for(int i=0;i<len;i++){
					// Every element must be a JSON object. One bad element makes getJSONObject
					// throw, and the partly filled list is dropped together with the object.
					JSONObject jsonObj = articleLinkList.getJSONObject(i);
					PicInfo picInfo = PicInfo.fromJson(jsonObj);
					setUserCheckReportPicRequest.picList.add(picInfo);
				}			
			}				
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ResponseParseException();
		}
		return setUserCheckReportPicRequest;
	}
}
