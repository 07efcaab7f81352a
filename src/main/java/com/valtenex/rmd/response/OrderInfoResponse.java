/*
 * Parses the reply to an order-details query into a new instance holding one Order. setLabel
 * passes the raw text to parseResponse, which checks for null input and a success code of "0"
 * before reading the order.
 */
package com.valtenex.rmd.response;

import android.util.Log;

import com.valtenex.rmd.model.Option;
import com.valtenex.rmd.model.Order;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderInfoResponse implements Option{
	/**
	 * Null on the receiver of setLabel; filled only on the instance parseResponse returns.
	 */
	public Order orderDetail;
	// Parses the raw server response into a new instance.
	@Override
	public Option setLabel(String response) throws ServerException {
		return parseResponse(response);
	}

	@Override
	public String getLabel() {
		return "http://interface.consult.example/ConsultAndroidAPI/V8/getorderinfobyorderno?" ;
	}

	@Override
	public int getId() {
		return 0;
	}

	public OrderInfoResponse parseResponse(String response) throws ServerException
	{
		if(response == null )
		{
			throw new ServerException("-1", "无返回状态");
		}

		OrderInfoResponse response_info = new OrderInfoResponse();
		try {
			JSONObject jsonObject = new JSONObject(response);
			String code = jsonObject.getString("code").toString().trim();
            if(!code.equals("0"))
            {
            	 Log.v("[Error code]", jsonObject.getString("code"));
                 throw new ServerException(jsonObject.getString("code"), jsonObject.getString("message"));
            }
            // Unlike the list replies, "orderdetail" is required; when absent, getJSONObject
            // throws and the caller gets ResponseParseException rather than a null order.
            JSONObject order = jsonObject.getJSONObject("orderdetail");
            response_info.orderDetail = Order.fromJson(order);
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ResponseParseException();
		}
		return response_info;
	}
}
