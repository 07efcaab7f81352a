/*
 * Parses the create-order reply into a new object holding a result string and an OrderSummary.
 * parse rejects a null body and stops with ServerException when the trimmed code is not "0".
 * Otherwise it reads both fields, and both are required.
 */
package com.valtenex.rmd.response;

import android.util.Log;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;
import com.valtenex.rmd.model.Option;
import com.valtenex.rmd.model.OrderSummary;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateOrderRequest implements Option{
	/**
	 * 结果
	 */
	public String result;
	/**
	 * 订单详情
	 */
	public OrderSummary orderInfo;

	@Override
	public Option setLabel(String jsonData) throws ServerException {
		return parse(jsonData);
	}

	@Override
	public String getLabel() {
		return "http://interface.consult.example/ConsultAndroidAPI/V8/createorder?";
	}

	@Override
	public int getId() {
		return 0;
	}
	
	/**
	 * 解析返回的Json字符串
	 */
	public CreateOrderRequest parse(String jsonData) throws ServerException {
		if(jsonData == null){		
			throw new ServerException("-1", "无返回状态");
		}
				
		CreateOrderRequest createOrderRequest = new CreateOrderRequest();
		try {
			JSONObject jsonObject = new JSONObject(jsonData);			
			if(!jsonObject.getString("code").toString().trim().equals("0")){
				Log.v("[Error code]", jsonObject.getString("code"));
				// If the error reply lacks a message key, this getString throws JSONException
				// first, so the caller gets ResponseParseException instead of ServerException.
				throw new ServerException(jsonObject.getString("code"),jsonObject.getString("message"));	
			}
			
			createOrderRequest.result = jsonObject.getString("result");
			createOrderRequest.orderInfo = OrderSummary.fromJson(jsonObject.getJSONObject("orderinfo"));
					
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ResponseParseException();
		}
		// The receiver of setLabel is not changed; only this new object carries the parsed data.
		return createOrderRequest;
	}
}
