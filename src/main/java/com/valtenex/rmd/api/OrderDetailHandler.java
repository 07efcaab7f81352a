package com.valtenex.rmd.api;

import com.valtenex.rmd.response.CancelOrderListResponse;
import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import frame.base.net.task.TaskHandler;
import java.util.HashMap;
import java.util.Map;

class OrderDetailHandler implements TaskHandler
{
	final OrderDetailRequest request;

	OrderDetailHandler(OrderDetailRequest pRequest)
	{
		this.request = pRequest;
	}

	public CancelOrderListResponse execute(String... params) throws NetworkException, RequestException
	{
		Map<String, String> postParams = new HashMap<String, String>();
		// Indices follow the order set in sendOrderDetail. Reordering either side silently swaps
		// the values.
		postParams.put("user_id", params[0]);
		postParams.put("order_no", params[1]);

		// The cast must match the CancelOrderListResponse passed to the request's ApiClient.
		return (CancelOrderListResponse) this.request.client.sendRequest(postParams, false, false);
	}

	@Override
	public Object handle(Object... params) throws NetworkException, RequestException
	{
		return execute((String[]) params);
	}
}
