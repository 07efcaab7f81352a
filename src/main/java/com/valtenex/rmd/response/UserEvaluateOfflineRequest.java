/*
 * Parses the offline-evaluation reply into a new object holding the id from evaluateresult_id.
 * parse rejects a null body, and any trimmed code other than "0", with ServerException, and
 * converts JSON errors to ResponseParseException.
 */
package com.valtenex.rmd.response;

import android.util.Log;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;
import com.valtenex.rmd.model.Option;

import org.json.JSONException;
import org.json.JSONObject;

public class UserEvaluateOfflineRequest implements Option{
	/**
	 * 评估编号
	 */
	public String evaluateResultId;


	@Override
	public Option setLabel(String jsonData) throws ServerException {
		return parse(jsonData);
	}

	@Override
	public String getLabel() {
		return "http://interface.consult.example/ConsultAndroidAPI/V8/userevaluateoffline?";
	}

	@Override
	public int getId() {
		return 0;
	}
	
	/**
	 * 解析返回的Json字符串
	 */
	public UserEvaluateOfflineRequest parse(String jsonData) throws ServerException {
		if(jsonData == null){		
			throw new ServerException("-1", "无返回状态");
		}
				
		UserEvaluateOfflineRequest userEvaluateOfflineRequest = new UserEvaluateOfflineRequest();
		try {
			JSONObject jsonObject = new JSONObject(jsonData);			
			if(!jsonObject.getString("code").toString().trim().equals("0")){
				Log.v("[Error code]", jsonObject.getString("code"));
				// A failure reply must also carry message; without it getString throws, and the
				// error surfaces as ResponseParseException.
				throw new ServerException(jsonObject.getString("code"),jsonObject.getString("message"));
			}	
			
			// The id is kept as text even if the server sends a number, e.g. 305 becomes "305".
			userEvaluateOfflineRequest.evaluateResultId = jsonObject.getString("evaluateresult_id");				
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ResponseParseException();
		}
		return userEvaluateOfflineRequest;
	}
}
