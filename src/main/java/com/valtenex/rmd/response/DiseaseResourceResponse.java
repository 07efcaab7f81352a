/*
 * Turns the disease resource reply into a list of DiseaseCategory objects. setLabel passes the raw
 * text to parseJson, which returns a new instance instead of filling the receiver, so callers must
 * use the returned object. getId echoes the number given to the constructor.
 */
package com.valtenex.rmd.response;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.valtenex.rmd.model.DiseaseCategory;
import com.valtenex.rmd.model.Option;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;

public class DiseaseResourceResponse implements Option {
	/**
	 * Handed to the new result in parseJson, so the parsed object returns the same getId value as
	 * the instance that parsed it.
	 */
	private int cacheSeconds = 0;
	public ArrayList diseases;
	
	public DiseaseResourceResponse(int cacheSeconds){
		this.cacheSeconds = cacheSeconds;
	}
	@Override
	public Option setLabel(String response) throws ServerException {
		return parseJson(response);
	}

	@Override
	public String getLabel() {
		return "http://api.example/ConsultAndroidAPI/V8/getdiseaseresource?";
	}

	@Override
	public int getId() {
		return cacheSeconds;
	}
	
	public DiseaseResourceResponse parseJson(String response) throws ServerException {
		if(response == null)
			throw new ServerException("-1","无返回状态");
		DiseaseResourceResponse result = new DiseaseResourceResponse(this.cacheSeconds);
		result.diseases = new ArrayList();
		JSONObject jsonobject = null;
		try {
			jsonobject = new JSONObject(response);
			// A trimmed code other than "0" becomes a ServerException carrying the server's code
			// and message. If the message key is absent, the JSONException handler yields a
			// ResponseParseException instead.
			if (!jsonobject.getString("code").toString().trim().equals("0")) {
				Log.v("[Error code]",jsonobject.getString("code"));
				throw new ServerException(jsonobject.getString("code"),jsonobject.getString("message"));
			}
			// Without a diseaselist key the result keeps an empty, non-null list rather than
			// failing.
			if (jsonobject.has("diseaselist")) {
				JSONArray ds = jsonobject.getJSONArray("diseaselist");
				int len = ds.length();
				for (int i = 0; i < len; i++) {
					JSONObject item = ds.getJSONObject(i);
					result.diseases.add(DiseaseCategory.fromJson(item));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ResponseParseException();
		}
		return result;
	}
	
	public ArrayList getDiseases(){
		return this.diseases;
	}
}
