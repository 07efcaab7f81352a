/*
 * Parses the evaluation-remind reply into a new object with a single int status from
 * remind_status. parse rejects a null body, raises ServerException when the trimmed code is not
 * "0" and turns JSON errors into ResponseParseException.
 */
package com.valtenex.rmd.response;

import android.util.Log;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;
import com.valtenex.rmd.model.Option;

import org.json.JSONException;
import org.json.JSONObject;

public class UserEvaluateRemindRequest implements Option {
	/**
	 * 提醒状态
	 */
	public int remindStatus;

	@Override
	public Option setLabel(String jsonData) throws ServerException {
		return parse(jsonData);
	}

	@Override
	public String getLabel() {
		return "http://interface.consult.example/ConsultAndroidAPI/V8/userevaluateremind?";
	}

	@Override
	public int getId() {
		return 0;
	}
	
	/**
	 * 解析返回的Json字符串
	 */
	public UserEvaluateRemindRequest parse(String jsonData) throws ServerException {
		if(jsonData == null){		
			throw new ServerException("-1", "无返回状态");
		}
				
		UserEvaluateRemindRequest userEvaluateRemindRequest = new UserEvaluateRemindRequest();
		try {
			JSONObject jsonObject = new JSONObject(jsonData);			
			if(!jsonObject.getString("code").toString().trim().equals("0")){
				Log.v("[Error code]", jsonObject.getString("code"));
				throw new ServerException(jsonObject.getString("code"),jsonObject.getString("message"));
			}
			// getInt accepts a number or numeric text, e.g. "1" gives 1. A missing key or
			// non-numeric text fails the parse, so a returned status is never a silent default.
			userEvaluateRemindRequest.remindStatus = jsonObject.getInt("remind_status");				
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ResponseParseException();
		}
		return userEvaluateRemindRequest;
	}	
}
