/*
 * Parses the medicine resource reply into MedicineGroup objects read from the medicinecommonlist
 * array. setLabel calls parseJson, which returns a new instance instead of filling the receiver.
 * getId echoes the number given to the constructor, and that number is carried over to the parsed
 * result.
 */
package com.valtenex.rmd.response;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.valtenex.rmd.model.MedicineGroup;
import com.valtenex.rmd.model.Option;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;

public class MedicineResourceResponse implements Option {
	/**
	 * Copied into the result that parseJson creates, so the parsed object reports the same getId
	 * value as the instance that parsed it.
	 */
	private int cacheSeconds = 0;
	public ArrayList medicines;
	
	public MedicineResourceResponse(int cacheSeconds){
		this.cacheSeconds = cacheSeconds;
	}
	
	@Override
	public Option setLabel(String response) throws ServerException {
		return parseJson(response);
	}

	@Override
	public String getLabel() {
		return "http://api.example/ConsultAndroidAPI/V8/getmedicineresource?";
	}

	@Override
	public int getId() {
		return cacheSeconds;
	}
	
	public MedicineResourceResponse parseJson(String response) throws ServerException {
		if(response == null)
			throw new ServerException("-1","无返回状态");
		MedicineResourceResponse result = new MedicineResourceResponse(this.cacheSeconds);
		result.medicines = new ArrayList();
		JSONObject jsonobject = null;
		try {
			
			jsonobject = new JSONObject(response);
			// A trimmed code other than "0" becomes a ServerException. A missing message key ends
			// as a ResponseParseException instead.
			if (!jsonobject.getString("code").toString().trim().equals("0")) {
				Log.v("[Error code]",jsonobject.getString("code"));
				throw new ServerException(jsonobject.getString("code"),jsonobject.getString("message"));
			}
			// An absent list key leaves an empty, non-null list.
			if (jsonobject.has("medicinecommonlist")) {
				JSONArray ds = jsonobject.getJSONArray("medicinecommonlist");
				int len = ds.length();
				for (int i = 0; i < len; i++) {
					JSONObject item = ds.getJSONObject(i);
					result.medicines.add(MedicineGroup.fromJson(item));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ResponseParseException();
		}
		return result;
	}
	
	public ArrayList getMedicines(){
		return this.medicines;
	}
	
}
