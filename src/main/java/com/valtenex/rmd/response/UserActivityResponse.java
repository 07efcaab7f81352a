/*
 * Parses the user-activity reply into a new instance whose userActivities list holds one
 * UserActivity per element of "useractivitylist". setLabel hands the raw text to parseResponse;
 * failures come out as ServerException for a null reply or a non-"0" code, and as
 * ResponseParseException when the text is not valid JSON or lacks the expected shape.
 */
package com.valtenex.rmd.response;

import android.util.Log;

import com.valtenex.rmd.model.UserActivity;
import com.valtenex.rmd.model.Option;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserActivityResponse implements Option{
	/**
	 * Null on the object setLabel is called on; read it from the returned instance.
	 */
	public ArrayList userActivities;

	// Parses the raw server response into a new instance.
	@Override
	public Option setLabel(String response) throws ServerException {
		return parseResponse(response);
	}

	@Override
	public String getLabel() {
		return "http://interface.consult.example/ConsultAndroidAPI/V8/getuseractivity?";
	}

	@Override
	public int getId() {
		return 0;
	}

	public UserActivityResponse parseResponse(String response) throws ServerException
	{
		if(response == null )
		{
			throw new ServerException("-1", "无返回状态");
		}

		UserActivityResponse response_info = new UserActivityResponse();
		response_info.userActivities = new ArrayList();
		try {
			JSONObject jsonObject = new JSONObject(response);
			// A missing "code" means JSONException, so the reply is treated as unparsable rather
			// than as a server error.
			String code = jsonObject.getString("code").toString().trim();
            if(!code.equals("0"))
            {
            	Log.v("[Error code]", jsonObject.getString("code"));
                throw new ServerException(jsonObject.getString("code"), jsonObject.getString("message"));
            }
            if(jsonObject.has("useractivitylist"))
        	{
            	JSONArray activityList = jsonObject.getJSONArray("useractivitylist");
        		int n = activityList.length();
        		for (int i = 0; i < n; i++) {
        			JSONObject obj = activityList.getJSONObject(i);
        			response_info.userActivities.add(UserActivity.fromJson(obj));
        		}
        	}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ResponseParseException();
		}
		return response_info;
	}

	/**
	 * Returns the live list, so changes made by the caller show in this instance.
	 */
	public ArrayList getUserActivities() {
		return userActivities;
	}
}
