/*
 * Checks the status of a JSON reply and returns a new DelUserActionParser with no fields when its
 * "code" is "0"; setLabel forwards the raw text to parseJson. A null reply or another code throws
 * ServerException, and text that is not JSON or lacks "code" throws ResponseParseException.
 */
package com.valtenex.rmd.response;

import android.util.Log;

import com.valtenex.rmd.model.Option;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;

import org.json.JSONException;
import org.json.JSONObject;

public class DelUserActionParser implements Option {

	@Override
	public Option setLabel(String label) throws ServerException {
		return parseJson(label);
	}
	
	@Override
	public String getLabel() {
		return "http://api.service.example/ConsultAndroidAPI/V8/deluseraction?";
	}

	@Override
	public int getId() {
		return 0;
	}
	
	public DelUserActionParser parseJson(String label) throws ServerException{
		if(label == null){
			throw new ServerException("-1", "无返回状态");
		}
		
		DelUserActionParser result = new DelUserActionParser();
		
		try {
			JSONObject json = new JSONObject(label);
			
			String code = json.getString("code").toString().trim();
			// Success carries no payload, so nothing is read here.
			if(code.equals("0")){
				
			}else{
				Log.v("[Error code]",json.getString("code"));
				throw new ServerException(json.getString("code"),json.getString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ResponseParseException();
		}
		
		return result;
	}
}
