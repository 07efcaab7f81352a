/*
 * Parses a JSON reply into a new DictionaryResourceParser whose dictionaryList holds
 * DictionaryEntry objects from "dictionarylist". The constructor's resourceKind is returned by
 * getId and copied into the result, so both report the same value. parseJson first validates
 * "code", then walks the array in order.
 */
package com.valtenex.rmd.response;

import android.util.Log;

import com.valtenex.rmd.model.DictionaryEntry;
import com.valtenex.rmd.model.Option;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DictionaryResourceParser implements Option {

	/**
	 * Raw list of DictionaryEntry; never null on a result returned by parseJson.
	 */
	public ArrayList dictionaryList;
	
	private int resourceKind = 0;

	public DictionaryResourceParser(int resourceKind) {
		this.resourceKind = resourceKind;
	}

	@Override
	public Option setLabel(String label) throws ServerException {
		return parseJson(label);
	}

	@Override
	public String getLabel() {
		return "http://api.service.example/ConsultAndroidAPI/V8/getdictionaryresource?";
	}

	@Override
	public int getId() {
		return resourceKind;
	}

	public DictionaryResourceParser parseJson(String label)
			throws ServerException {
		if (label == null) {
			throw new ServerException("-1", "无返回状态");
		}

		DictionaryResourceParser result = new DictionaryResourceParser(
				resourceKind);
		result.dictionaryList = new ArrayList();

		try {
			JSONObject json = new JSONObject(label);

			String code = json.getString("code").toString().trim();
			// Success needs no extra fields. The check exists so the error branch throws before
			// the list is read.
			if (code.equals("0")) {

			} else {
				Log.v("[Error code]", json.getString("code"));
				throw new ServerException(json.getString("code"),
						json.getString("message"));
			}

			if (json.has("dictionarylist")) {
				JSONArray jsonArray = json.getJSONArray("dictionarylist");
				int jsonArrayLen = jsonArray.length();
				for (int i = 0; i < jsonArrayLen; i++) {
					JSONObject item = jsonArray.getJSONObject(i);
					// A non-object item makes getJSONObject throw, ending the parse with
					// ResponseParseException.
					result.dictionaryList.add(DictionaryEntry.fromJson(item));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ResponseParseException();
		}

		return result;
	}
}
