/*
 * Parses a paged doctor list reply into Doctor objects, plus the reply's count and rec_create_date
 * values. setLabel delegates to parseJson, which fills and returns a new instance, so the
 * receiver's fields stay at their defaults. getId returns 0.
 */
package com.valtenex.rmd.response;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.valtenex.rmd.model.Doctor;
import com.valtenex.rmd.model.Option;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;

public class DoctorServerListResponse implements Option {
	public ArrayList doctorServers;
	public int count;
	public String 	 recCreateDate;

	@Override
	public Option setLabel(String response) throws ServerException {
		return parseJson(response);
	}

	@Override
	public String getLabel() {
		return "http://api.example/ConsultAndroidAPI/V8/getdoctorserverlist?";
	}

	@Override
	public int getId() {
		return 0;
	}
	
	public DoctorServerListResponse parseJson(String response) throws ServerException {
		if(response == null)
			throw new ServerException("-1","无返回状态");
		DoctorServerListResponse result = new DoctorServerListResponse();
		JSONObject jsonobject = null;
		result.doctorServers = new ArrayList();
		try {
			jsonobject = new JSONObject(response);
			if (!jsonobject.getString("code").toString().trim().equals("0")) {
				Log.v("[Error code]",jsonobject.getString("code"));
				throw new ServerException(jsonobject.getString("code"),jsonobject.getString("message"));
			}
			// count and rec_create_date are required. A reply missing either, or with a count that
			// is not numeric, fails as a ResponseParseException even when the list is present.
			result.count = jsonobject.getInt("count");
			result.recCreateDate = jsonobject.getString("rec_create_date");
			// The list itself is optional: without doctorlist the result holds an empty list,
			// while count keeps whatever value the server sent.
			if (jsonobject.has("doctorlist")) {
				JSONArray ds = jsonobject.getJSONArray("doctorlist");
				int len = ds.length();
				for (int i = 0; i < len; i++) {
					JSONObject item = ds.getJSONObject(i);
					result.doctorServers.add(Doctor.fromJson(item));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ResponseParseException();
		}

		return result;

	}
	
	public ArrayList getDoctorServers(){
		return doctorServers;
	}
}
