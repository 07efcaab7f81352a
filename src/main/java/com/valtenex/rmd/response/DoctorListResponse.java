/*
 * Parses the doctor info reply into a list of DoctorPlace objects. setLabel calls parseJson, which
 * builds a fresh instance with a non-null list and returns it, leaving the receiver untouched.
 * getId returns 0.
 */
package com.valtenex.rmd.response;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.valtenex.rmd.model.DoctorPlace;
import com.valtenex.rmd.model.Option;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;

public class DoctorListResponse implements Option {
	public ArrayList doctors;
	@Override
	public Option setLabel(String response) throws ServerException {
		return parseJson(response);
	}

	@Override
	public String getLabel() {
		return "http://api.example/ConsultAndroidAPI/V8/getdoctorinfo?";
	}

	@Override
	public int getId() {
		return 0;
	}
	
	public DoctorListResponse parseJson(String response) throws ServerException {
		if(response == null)
			throw new ServerException("-1","无返回状态");
		DoctorListResponse result = new DoctorListResponse();
		JSONObject jsonobject = null;
		result.doctors = new ArrayList();
		try {
			jsonobject = new JSONObject(response);
			// Only a code of "0" after trimming counts as success, and any other value becomes a
			// ServerException. A missing code or message key turns into a ResponseParseException
			// through the JSONException handler.
			if (!jsonobject.getString("code").toString().trim().equals("0")) {
				Log.v("[Error code]",jsonobject.getString("code"));
				throw new ServerException(jsonobject.getString("code"),jsonobject.getString("message"));
			}
			// A missing doctorlist key gives an empty list rather than an error.
			if (jsonobject.has("doctorlist")) {
				JSONArray docti = jsonobject.getJSONArray("doctorlist");
				int len = docti.length();

				for (int i = 0; i < len; i++) {
					JSONObject item = docti.getJSONObject(i);
					result.doctors.add(DoctorPlace.fromJson(item));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ResponseParseException();
		}

		return result;

	}

}
