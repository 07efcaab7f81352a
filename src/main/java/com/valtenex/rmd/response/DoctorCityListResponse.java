/*
 * Parses the doctor city list reply into RegionCount objects, one per array entry, in server
 * order. setLabel delegates to parseJson, which returns a new instance rather than filling the
 * receiver. getId returns a fixed 86400 and getLabel returns the request address.
 */
package com.valtenex.rmd.response;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.valtenex.rmd.model.Option;
import com.valtenex.rmd.model.RegionCount;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;

public class DoctorCityListResponse implements Option {
	public ArrayList doctorCities;

	@Override
	public Option setLabel(String response) throws ServerException {
		return parseJson(response);
	}

	@Override
	public String getLabel() {
		return "http://api.example/ConsultAndroidAPI/V8/getdoctorcitylist?";
	}

	@Override
	public int getId() {
		return 86400;
	}
	
	public DoctorCityListResponse parseJson(String response) throws ServerException {
		if(response == null)
			throw new ServerException("-1","无返回状态");
		DoctorCityListResponse result = new DoctorCityListResponse();
		JSONObject jsonobject = null;
		result.doctorCities = new ArrayList();
		try {		
			jsonobject = new JSONObject(response);
			// A trimmed code other than "0" is raised as a ServerException with the server's code
			// and message, before the list is read.
			if (!jsonobject.getString("code").toString().trim().equals("0")) {
				Log.v("[Error code]",jsonobject.getString("code"));
				throw new ServerException(jsonobject.getString("code"),jsonobject.getString("message"));
			}
			// A reply without doctorcitylist yields an empty list. Malformed JSON or a non-object
			// array entry ends in a ResponseParseException.
			if (jsonobject.has("doctorcitylist")) {
				JSONArray ds = jsonobject.getJSONArray("doctorcitylist");
				int len = ds.length();
				for (int i = 0; i < len; i++) {
					JSONObject item = ds.getJSONObject(i);
					result.doctorCities.add(RegionCount.fromJson(item));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ResponseParseException();
		}
		return result;
	}
}
