/*
 * Starts task 10 with an OrderListHandler over an ApiClient built around UserCareListResponse; the
 * client is created once in the constructor and shared by every sendOrderList call on this
 * instance.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.UserCareListResponse;
import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class OrderListRequest extends AsyncRequest
{
	ApiClient client = null;

	public OrderListRequest()
	{
		this.client = new ApiClient(new UserCareListResponse());
	}

	public void sendOrderList(RequestCallback resultListener, String userID, String lastid, String pagesize)
	{
		String[] params = new String[3];
		params[0] = userID;
		params[1] = lastid;
		params[2] = pagesize;
		startTask(10, resultListener, new OrderListHandler(this), params);
	}
}
