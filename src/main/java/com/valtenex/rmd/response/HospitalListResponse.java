/*
 * Parses a hospital list reply into Place objects, together with the reply's count and
 * rec_create_date. setLabel delegates to parseJson, which fills a new instance and returns it
 * without touching the receiver. getId returns 0.
 */
package com.valtenex.rmd.response;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.valtenex.rmd.model.Option;
import com.valtenex.rmd.model.Place;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;

public class HospitalListResponse implements Option {
	public int count;
	public String 	 recCreateDate;
	public ArrayList hospitals;
	
	@Override
	public Option setLabel(String response) throws ServerException {
		return parseJson(response);
	}

	@Override
	public String getLabel() {
		return "http://api.example/ConsultAndroidAPI/V8/gethospital?";
	}

	@Override
	public int getId() {
		return 0;
	}
	
	public HospitalListResponse parseJson(String response) throws ServerException {
		if(response == null)
			throw new ServerException("-1","无返回状态");
		HospitalListResponse result = new  HospitalListResponse();
		JSONObject jsonobject = null;
		result.hospitals = new ArrayList();
		try {
			jsonobject = new JSONObject(response);
			// Any trimmed code other than "0" stops parsing with a ServerException carrying the
			// server's code and message.
			if (!jsonobject.getString("code").toString().trim().equals("0")) {
				Log.v("[Error code]",jsonobject.getString("code"));
				throw new ServerException(jsonobject.getString("code"),jsonobject.getString("message"));
			}
			// These two keys are required, unlike hospitallist; a reply lacking either fails as a
			// ResponseParseException.
			result.count = jsonobject.getInt("count");
			result.recCreateDate = jsonobject.getString("rec_create_date");
			// With no hospitallist key the result keeps an empty list. count is taken as sent and
			// is never checked against the list size.
			if (jsonobject.has("hospitallist")) {
				JSONArray docti = jsonobject.getJSONArray("hospitallist");
				int len = docti.length();

				for (int i = 0; i < len; i++) {
					JSONObject item = docti.getJSONObject(i);
					result.hospitals.add(Place.fromJson(item));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ResponseParseException();
		}

		return result;
	}
}
