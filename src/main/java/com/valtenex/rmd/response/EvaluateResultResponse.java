/*
 * Parses a reply holding one evaluateresult object into an EvaluateResult and marks it with flag
 * 1; EvaluateResultListResponse sets 0 for its list items. setLabel delegates to parseJson, which
 * returns a new instance. getId returns 0.
 */
package com.valtenex.rmd.response;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import com.valtenex.rmd.model.EvaluateResult;
import com.valtenex.rmd.model.Option;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;

public class EvaluateResultResponse implements Option {
	public EvaluateResult evaluateResult;
	
	@Override
	public Option setLabel(String response) throws ServerException {
		return parseJson(response);
	}

	@Override
	public String getLabel() {
		return "http://api.example/ConsultAndroidAPI/V8/getevaluateresult?";
	}

	@Override
	public int getId() {
		return 0;
	}
	
	public EvaluateResultResponse parseJson(String response) throws ServerException {
		if(response == null)
			throw new ServerException("-1","无返回状态");
		EvaluateResultResponse result = new EvaluateResultResponse();
		JSONObject jsonobject = null;
		try {
			jsonobject = new JSONObject(response);
			if (!jsonobject.getString("code").toString().trim().equals("0")) {
				Log.v("[Error code]",jsonobject.getString("code"));
				throw new ServerException(jsonobject.getString("code"),jsonobject.getString("message"));
			}
			// A missing evaluateresult object throws inside the try block and reaches the caller
			// as a ResponseParseException.
			result.evaluateResult = EvaluateResult.fromJson(jsonobject.getJSONObject("evaluateresult"));
			// Set after fromJson, so it replaces whatever flag the parsed object carried.
			result.evaluateResult.flag = 1;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ResponseParseException();
		}
		return result;
	}
}
