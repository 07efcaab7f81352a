/*
 * Parses a reply holding one orderinfo object into an OrderSummary. setLabel calls parseJson,
 * which returns a new instance and leaves the receiver's orderInfo unset. getId returns 0.
 */
package com.valtenex.rmd.response;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import com.valtenex.rmd.model.OrderSummary;
import com.valtenex.rmd.model.Option;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;

public class DoctorOrderInfoResponse implements Option {
	public OrderSummary orderInfo;
	
	@Override
	public Option setLabel(String response) throws ServerException {
		return parseJson(response);
	}

	@Override
	public String getLabel() {
		return "http://api.example/ConsultAndroidAPI/V8/getdoctorinfobyorderno?";
	}

	@Override
	public int getId() {
		return 0;
	}
	
	public DoctorOrderInfoResponse parseJson(String response) throws ServerException {
		if(response == null)
			throw new ServerException("-1","无返回状态");
		DoctorOrderInfoResponse result = new DoctorOrderInfoResponse();
		JSONObject jsonobject = null;
		try {
			jsonobject = new JSONObject(response);
			// A trimmed code other than "0" is raised as a ServerException with the server's code
			// and message.
			if (!jsonobject.getString("code").toString().trim().equals("0")) {
				Log.v("[Error code]",jsonobject.getString("code"));
				throw new ServerException(jsonobject.getString("code"),jsonobject.getString("message"));
			}
			// Unlike in the list responses, the orderinfo object is required. If it is absent or
			// not an object, getJSONObject throws and the caller gets a ResponseParseException.
			result.orderInfo = OrderSummary.fromJson(jsonobject.getJSONObject("orderinfo"));
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ResponseParseException();
		}
		return result;
	}
}
