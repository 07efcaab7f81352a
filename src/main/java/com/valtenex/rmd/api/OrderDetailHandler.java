/*
 * Worker for OrderDetailRequest: sends user_id and order_no from the two-slot array through the
 * request's ApiClient and returns the reply cast to CancelOrderListResponse.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.response.CancelOrderListResponse;
import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;
import java.util.HashMap;
import java.util.Map;

class OrderDetailHandler implements TaskWorker
{
	final OrderDetailRequest request;

	OrderDetailHandler(OrderDetailRequest pRequest)
	{
		this.request = pRequest;
	}

	public CancelOrderListResponse execute(String... params) throws NetworkException, RequestException
	{
		Map<String, String> postParams = new HashMap<String, String>();
		postParams.put("user_id", params[0]);
		postParams.put("order_no", params[1]);

		return (CancelOrderListResponse) this.request.client.request(postParams, false, false);
	}

	@Override
	public Object execute(Object... params) throws NetworkException, RequestException
	{
		// Relies on the runtime array being a String[], as built by sendOrderDetail; any other
		// Object[] throws ClassCastException at the cast.
		return execute((String[]) params);
	}
}
