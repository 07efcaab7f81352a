/*
 * Parses a JSON reply into a new DelUserCheckReportListParser holding a count, a creation date
 * string and the ids from "usercheckreportlist". parseJson checks "code" first, reads "count" and
 * "rec_create_date" on success, then collects each item's "id". Any missing required key or bad
 * type aborts the whole parse with ResponseParseException.
 */
package com.valtenex.rmd.response;

import android.util.Log;

import com.valtenex.rmd.model.Option;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DelUserCheckReportListParser implements Option {

	public int count;
	public String recCreateDate;
	/**
	 * Raw list of Integer values boxed from getInt; empty when the reply has no report list.
	 */
	public ArrayList reportIds;

	@Override
	public Option setLabel(String label) throws ServerException {
		return parseJson(label);
	}
	
	@Override
	public String getLabel() {
		return "http://api.service.example/ConsultAndroidAPI/V8/getdelusercheckreportlist?";
	}

	@Override
	public int getId() {
		return 0;
	}
	
	public DelUserCheckReportListParser parseJson(String label) throws ServerException{
		if(label == null){
			throw new ServerException("-1", "无返回状态");
		}
		
		DelUserCheckReportListParser result = new DelUserCheckReportListParser();
		result.reportIds = new ArrayList();

		try {
			JSONObject json = new JSONObject(label);
			
			String code = json.getString("code").toString().trim();
			if(code.equals("0")){
				// Both keys are required on success. getInt also accepts a numeric string such as
				// "3".
				result.count = json.getInt("count");
				result.recCreateDate = json.getString("rec_create_date");
			}else{
				Log.v("[Error code]",json.getString("code"));
				throw new ServerException(json.getString("code"),json.getString("message"));
			}
			
			if(json.has("usercheckreportlist")){
				JSONArray jsonArray = json.getJSONArray("usercheckreportlist");
				int jsonArrayLen = jsonArray.length();
				for (int i = 0; i < jsonArrayLen; i++) {
					JSONObject item = jsonArray.getJSONObject(i);
					result.reportIds.add(item.getInt("id"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ResponseParseException();
		}
		
		return result;
	}
}
