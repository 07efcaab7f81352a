/*
 * Parses a reply carrying one doctorserver object into a Doctor. setLabel calls parseJson, which
 * returns a new instance and does not change the receiver. getId returns 0.
 */
package com.valtenex.rmd.response;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import com.valtenex.rmd.model.Doctor;
import com.valtenex.rmd.model.Option;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;

public class DoctorServerResponse implements Option {
	public Doctor doctorServer;
	@Override
	public Option setLabel(String response) throws ServerException {
		return parseJson(response);
	}

	@Override
	public String getLabel() {
		return "http://api.example/ConsultAndroidAPI/V8/getdoctorserverbyid?";
	}

	@Override
	public int getId() {
		return 0;
	}
	
	public DoctorServerResponse parseJson(String response) throws ServerException {
		if(response == null)
			throw new ServerException("-1","无返回状态");
		DoctorServerResponse result = new DoctorServerResponse();
		JSONObject jsonobject = null;
		try {
			jsonobject = new JSONObject(response);
			// A trimmed code other than "0" is raised as a ServerException with the server's code
			// and message. A missing message key becomes a ResponseParseException instead.
			if (!jsonobject.getString("code").toString().trim().equals("0")) {
				Log.v("[Error code]",jsonobject.getString("code"));
				throw new ServerException(jsonobject.getString("code"),jsonobject.getString("message"));
			}
			// The doctorserver object is required, and its absence surfaces as a
			// ResponseParseException through the handler below.
			result.doctorServer = Doctor.fromJson(jsonobject.getJSONObject("doctorserver"));
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ResponseParseException();
		}

		return result;

	}
}
