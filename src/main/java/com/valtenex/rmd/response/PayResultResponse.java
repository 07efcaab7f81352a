/*
 * Parses the payment-result reply for an order into a new instance whose payResult holds the
 * server's "result" value as text. setLabel forwards the raw text to parseResponse, which fails on
 * null input or a code other than "0".
 */
package com.valtenex.rmd.response;

import android.util.Log;

import com.valtenex.rmd.model.Option;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;

import org.json.JSONException;
import org.json.JSONObject;

public class PayResultResponse implements Option{

	public String payResult;

	// Parses the raw server response into a new instance.
	@Override
	public Option setLabel(String response) throws ServerException {
		return parseResponse(response);
	}

	@Override
	public String getLabel() {
		return "http://interface.consult.example/ConsultAndroidAPI/V8/getpayinforesultbyorderno?" ;
	}

	@Override
	public int getId() {
		return 0;
	}

	public PayResultResponse parseResponse(String response) throws ServerException
	{
		if(response == null )
		{
			throw new ServerException("-1", "无返回状态");
		}

		PayResultResponse response_info = new PayResultResponse();
		try {
			JSONObject jsonObject = new JSONObject(response);
			String code = jsonObject.getString("code").toString().trim();
            // A non-zero code is reported with the server's message; if "message" itself is
            // missing, getString throws and the failure turns into ResponseParseException instead.
            if(!code.equals("0"))
            {
            	 Log.v("[Error code]", jsonObject.getString("code"));
                 throw new ServerException(jsonObject.getString("code"), jsonObject.getString("message"));
            }
            // getString converts a numeric or boolean result to its text form; an absent "result"
            // key fails the whole parse.
            response_info.payResult = jsonObject.getString("result");
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ResponseParseException();
		}
		return response_info;
	}
}
