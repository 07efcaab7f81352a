/*
 * Parses an evaluation result list reply into EvaluateResult objects, along with the reply's count
 * and rec_create_date. parseJson builds and returns a new instance, and every parsed item gets
 * flag 0. That flag is how these objects differ from the one EvaluateResultResponse produces,
 * where flag is 1.
 */
package com.valtenex.rmd.response;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.valtenex.rmd.model.EvaluateResult;
import com.valtenex.rmd.model.Option;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;

public class EvaluateResultListResponse implements Option {
	public int count;
	public String 	 recCreateDate;
	public ArrayList evaluateResults;
	
	@Override
	public Option setLabel(String response) throws ServerException {
		return parseJson(response);
	}

	@Override
	public String getLabel() {
		return "http://api.example/ConsultAndroidAPI/V8/getevaluateresultlist?";
	}

	@Override
	public int getId() {
		return 0;
	}
	
	public EvaluateResultListResponse parseJson(String response) throws ServerException {
		if(response == null)
			throw new ServerException("-1","无返回状态");
		EvaluateResultListResponse result = new EvaluateResultListResponse();
		JSONObject jsonobject = null;
		result.evaluateResults = new ArrayList();
		try {
			jsonobject = new JSONObject(response);
			if (!jsonobject.getString("code").toString().trim().equals("0")) {
				Log.v("[Error code]",jsonobject.getString("code"));
				throw new ServerException(jsonobject.getString("code"),jsonobject.getString("message"));
			}
			// Both header fields must be present before the list is read. A missing one aborts the
			// whole parse with a ResponseParseException.
			result.count = jsonobject.getInt("count");
			result.recCreateDate = jsonobject.getString("rec_create_date");
			// Without evaluateresultlist the result keeps an empty, non-null list.
			if (jsonobject.has("evaluateresultlist")) {
				JSONArray ds = jsonobject.getJSONArray("evaluateresultlist");
				int len = ds.length();
				EvaluateResult item;
				for (int i = 0; i < len; i++) {
					item = EvaluateResult.fromJson(ds.getJSONObject(i));
					// 从列表进入
					item.flag=0;
					result.evaluateResults.add(item);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ResponseParseException();
		}

		return result;
	}
}
