/*
 * Parses the resource-version reply into a new instance listing one UpdateStatus per element of
 * "resourceverlist". setLabel delegates to parseResponse, which throws ServerException for a null
 * reply or a code other than "0", and ResponseParseException for malformed JSON, a non-array list
 * value or a non-object element.
 */
package com.valtenex.rmd.response;

import android.util.Log;

import com.valtenex.rmd.model.Option;
import com.valtenex.rmd.model.UpdateStatus;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResourceVersionResponse implements Option{
	/**
	 * Raw ArrayList of UpdateStatus; empty rather than null on a parsed instance whose reply has
	 * no list key.
	 */
	public ArrayList resourceVersions;

	// Parses the raw server response into a new instance.
	@Override
	public Option setLabel(String response) throws ServerException {
		return parseResponse(response);
	}

	@Override
	public String getLabel() {
		return "http://interface.consult.example/ConsultAndroidAPI/V8/getresourcelasttime?";
	}

	@Override
	public int getId() {
		return 0;
	}

	public ResourceVersionResponse parseResponse(String response) throws ServerException
	{
		if(response == null )
		{
			throw new ServerException("-1", "无返回状态");
		}

		ResourceVersionResponse response_info = new ResourceVersionResponse();
		// Set before the try block so an absent list leaves it empty.
		response_info.resourceVersions = new ArrayList();
		try {
			JSONObject jsonObject = new JSONObject(response);
			String code = jsonObject.getString("code").toString().trim();
            if(!code.equals("0"))
            {
            	Log.v("[Error code]", jsonObject.getString("code"));
                throw new ServerException(jsonObject.getString("code"), jsonObject.getString("message"));
            }
            if(jsonObject.has("resourceverlist"))
        	{
            	JSONArray resourceList = jsonObject.getJSONArray("resourceverlist");
        		int n = resourceList.length();
        		for (int i = 0; i < n; i++) {
        			JSONObject obj = resourceList.getJSONObject(i);
        			// Elements are added in array order, so the list keeps the server's ordering.
        			response_info.resourceVersions.add(UpdateStatus.fromJson(obj));
        		}
        	}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ResponseParseException();
		}
		return response_info;
	}

}
