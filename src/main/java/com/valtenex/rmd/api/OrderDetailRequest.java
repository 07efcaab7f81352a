/*
 * Starts task 72 with an OrderDetailHandler holding this object; the handler reads this instance's
 * ApiClient, built around CancelOrderListResponse, and the order number follows the user id in the
 * array.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.CancelOrderListResponse;
import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class OrderDetailRequest extends AsyncRequest
{
	ApiClient client = null;

	public OrderDetailRequest()
	{
		this.client = new ApiClient(new CancelOrderListResponse());
	}

	public void sendOrderDetail(RequestCallback resultListener, String userID, String orderNo)
	{
		String[] params = new String[2];
		params[0] = userID;
		params[1] = orderNo;
		startTask(72, resultListener, new OrderDetailHandler(this), params);
	}
}
