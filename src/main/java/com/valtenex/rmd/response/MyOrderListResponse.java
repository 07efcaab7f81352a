/*
 * Parses an order list reply into Order objects and the reply's count. setLabel delegates to
 * parseJson, which returns a new instance with a non-null list and leaves the receiver unchanged.
 * getId returns 0.
 */
package com.valtenex.rmd.response;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.valtenex.rmd.model.Option;
import com.valtenex.rmd.model.Order;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;

public class MyOrderListResponse implements Option {
	public int count;
	public ArrayList orders;

	@Override
	public Option setLabel(String response) throws ServerException {
		return parseJson(response);
	}

	@Override
	public String getLabel() {
		return "http://api.example/ConsultAndroidAPI/V8/getmyorderlist?";
	}

	@Override
	public int getId() {
		return 0;
	}

	public MyOrderListResponse parseJson(String response) throws ServerException {
		if(response == null)
			throw new ServerException("-1","无返回状态");
		MyOrderListResponse result = new MyOrderListResponse();
		JSONObject jsonobject = null;
		result.orders = new ArrayList();
		try {
			jsonobject = new JSONObject(response);
			// Only "0" after trimming counts as success; other codes become a ServerException with
			// the server's code and message.
			if (!jsonobject.getString("code").toString().trim().equals("0")) {
				Log.v("[Error code]",jsonobject.getString("code"));
				throw new ServerException(jsonobject.getString("code"),jsonobject.getString("message"));
			}
			// count is required, unlike orderlist, and a missing or non-numeric count fails as a
			// ResponseParseException. Its value is not compared to the number of orders read.
			result.count = jsonobject.getInt("count");

			if (jsonobject.has("orderlist")) {
				JSONArray ds = jsonobject.getJSONArray("orderlist");
				int len = ds.length();
				for (int i = 0; i < len; i++) {
					JSONObject item = ds.getJSONObject(i);
					result.orders.add(Order.fromJson(item));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ResponseParseException();
		}

		return result;
	}
	
	public ArrayList getOrders(){
		return this.orders;
	}
}
