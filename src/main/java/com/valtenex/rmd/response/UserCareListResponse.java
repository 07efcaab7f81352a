/*
 * Parses the user-care list reply into a new instance holding two server counts and a list of
 * Questionnaire objects. setLabel forwards to parseResponse, which checks for null input and a
 * success code of "0" before reading any data.
 */
package com.valtenex.rmd.response;

import android.util.Log;

import com.valtenex.rmd.model.Option;
import com.valtenex.rmd.model.Questionnaire;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserCareListResponse implements Option{
	/**
	 * count and newCount come straight from the reply's "count" and "newcount" keys and are not
	 * derived from userCares.
	 */
	public int count;
	public int newCount;
	public ArrayList userCares;

	// Parses the raw server response into a new instance.
	@Override
	public Option setLabel(String response) throws ServerException {
		return parseResponse(response);
	}

	@Override
	public String getLabel() {
		return "http://interface.consult.example/ConsultAndroidAPI/V8/getusercarelist?";
	}

	@Override
	public int getId() {
		return 0;
	}

	public UserCareListResponse parseResponse(String response) throws ServerException
	{
		if(response == null )
		{
			throw new ServerException("-1", "无返回状态");
		}

		UserCareListResponse response_info = new UserCareListResponse();
		response_info.userCares = new ArrayList();
		try {
			JSONObject jsonObject = new JSONObject(response);
			String code = jsonObject.getString("code").toString().trim();
            if(!code.equals("0"))
            {
            	Log.v("[Error code]", jsonObject.getString("code"));
                throw new ServerException(jsonObject.getString("code"), jsonObject.getString("message"));
            }
            // Both counts are mandatory; a reply with the list but without either key fails as a
            // whole with ResponseParseException.
            response_info.count = jsonObject.getInt("count");
            response_info.newCount = jsonObject.getInt("newcount");
            if(jsonObject.has("usercarelist"))
        	{
            	JSONArray carelist = jsonObject.getJSONArray("usercarelist");
        		int n = carelist.length();
        		for (int i = 0; i < n; i++) {
        			JSONObject obj = carelist.getJSONObject(i);
        			response_info.userCares.add(Questionnaire.fromJson(obj));
        		}
        	}
		} catch (JSONException e) {
			// The stack trace is printed and the JSON error replaced by a ResponseParseException
			// built without it, so callers do not receive the original JSONException.
			e.printStackTrace();
			throw new ResponseParseException();
		}
		return response_info;
	}

	public ArrayList getUserCares() {
		return userCares;
	}
}
