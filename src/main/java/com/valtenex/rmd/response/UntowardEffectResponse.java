/*
 * Parses the untoward-effect resource reply into a new instance listing one Category per array
 * element. The int given to the constructor is kept in type, returned by getId and copied into the
 * instance parseResponse builds, so the result reports the same id as the object it was parsed
 * through.
 */
package com.valtenex.rmd.response;

import android.util.Log;

import com.valtenex.rmd.model.Category;
import com.valtenex.rmd.model.Option;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UntowardEffectResponse implements Option{
	/**
	 * The initializer is always overwritten, since the only constructor assigns this field.
	 */
	private int type = 0;
	public ArrayList untowardEffects;


	public UntowardEffectResponse(int type){
		this.type = type;
	}

	// Parses the raw server response into a new instance.
	@Override
	public Option setLabel(String response) throws ServerException {
		return parseResponse(response);
	}

	@Override
	public String getLabel() {
		return "http://interface.consult.example/ConsultAndroidAPI/V8/getuntowardeffectresource?";
	}

	@Override
	public int getId() {
		// Unlike the other replies here, the id is not fixed at 0; it is whatever type the
		// constructor received, e.g. new UntowardEffectResponse(2).getId() returns 2.
		return type;
	}

	public UntowardEffectResponse parseResponse(String response) throws ServerException
	{
		if(response == null )
		{
			throw new ServerException("-1", "无返回状态");
		}

		UntowardEffectResponse response_info = new UntowardEffectResponse(type);
		response_info.untowardEffects = new ArrayList();
		try {
			JSONObject jsonObject = new JSONObject(response);
			String code = jsonObject.getString("code").toString().trim();
            if(!code.equals("0"))
            {
            	Log.v("[Error code]", jsonObject.getString("code"));
                throw new ServerException(jsonObject.getString("code"), jsonObject.getString("message"));
            }
            // A reply without "untowardeffectlist" still succeeds with an empty list.
            if(jsonObject.has("untowardeffectlist"))
        	{
            	JSONArray untowardList = jsonObject.getJSONArray("untowardeffectlist");
        		int n = untowardList.length();
        		for (int i = 0; i < n; i++) {
        			JSONObject obj = untowardList.getJSONObject(i);
        			response_info.untowardEffects.add(Category.fromJson(obj));
        		}
        	}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ResponseParseException();
		}
		return response_info;
	}

	public ArrayList getUntowardEffects() {
		return untowardEffects;
	}

}
