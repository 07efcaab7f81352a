/*
 * Worker for OrderListRequest: sends user_id, lastid and pagesize through the request's ApiClient
 * and returns the reply cast to UserCareListResponse.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.response.UserCareListResponse;
import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;
import java.util.HashMap;
import java.util.Map;

class OrderListHandler implements TaskWorker
{
	final OrderListRequest request;

	OrderListHandler(OrderListRequest pRequest)
	{
		this.request = pRequest;
	}

	public UserCareListResponse execute(String... params) throws NetworkException, RequestException
	{
		Map<String, String> postParams = new HashMap<String, String>();
		// Positions follow sendOrderList: 0 user id, 1 last id, 2 page size; null values go into
		// the map as they are, and a shorter array throws ArrayIndexOutOfBoundsException before
		// any request.
		postParams.put("user_id", params[0]);
		postParams.put("lastid", params[1]);
		postParams.put("pagesize", params[2]);
		return (UserCareListResponse) this.request.client.request(postParams, false, false);
	}

	@Override
	public Object execute(Object... params) throws NetworkException, RequestException
	{
		return execute((String[]) params);
	}

}
