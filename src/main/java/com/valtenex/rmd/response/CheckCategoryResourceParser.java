/*
 * Parses a JSON reply into a new CheckCategoryResourceParser listing CheckCategory objects built
 * from "checkcategorylist". The resourceKind given at construction is copied to the result and
 * returned by getId, so the same value travels from the request object to the parsed result.
 * parseJson checks "code" first, so an error reply throws ServerException before any list item is
 * read.
 */
package com.valtenex.rmd.response;

import android.util.Log;

import com.valtenex.rmd.model.CheckCategory;
import com.valtenex.rmd.model.Option;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckCategoryResourceParser implements Option {

	/**
	 * Raw list of CheckCategory, empty rather than null on a result when the key is absent.
	 */
	public ArrayList checkCategoryList;
	
	private int resourceKind = 0;

	public CheckCategoryResourceParser(int resourceKind) {
		this.resourceKind = resourceKind;
	}

	@Override
	public Option setLabel(String label) throws ServerException {
		return parseJson(label);
	}

	@Override
	public String getLabel() {
		return "http://api.service.example/ConsultAndroidAPI/V8/getcheckcategoryresource?";
	}

	@Override
	public int getId() {
		return resourceKind;
	}

	public CheckCategoryResourceParser parseJson(String label)
			throws ServerException {
		if (label == null) {
			throw new ServerException("-1", "无返回状态");
		}

		CheckCategoryResourceParser result = new CheckCategoryResourceParser(
				resourceKind);
		result.checkCategoryList = new ArrayList();

		try {
			JSONObject json = new JSONObject(label);

			String code = json.getString("code").toString().trim();
			if (code.equals("0")) {

			} else {
				Log.v("[Error code]", json.getString("code"));
				throw new ServerException(json.getString("code"),
						json.getString("message"));
			}

			if (json.has("checkcategorylist")) {
				JSONArray jsonArray = json.getJSONArray("checkcategorylist");
				int jsonArrayLen = jsonArray.length();
				// Length is read once. Each item must be an object, or getJSONObject throws and
				// the whole parse fails with ResponseParseException, discarding items already
				// added.
				for (int i = 0; i < jsonArrayLen; i++) {
					JSONObject item = jsonArray.getJSONObject(i);
					result.checkCategoryList.add(CheckCategory.fromJson(item));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ResponseParseException();
		}

		return result;
	}
}
