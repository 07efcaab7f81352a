/*
 * Starts task 74 with OrderCallback and a single order number, which the callback sends as
 * order_no; the client is built around OrderInfoResponse.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.OrderInfoResponse;
import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class OrderApi extends AsyncRequest {
	ApiClient service = null;

	public OrderApi() {
		service = new ApiClient(new OrderInfoResponse());
	}

	public void loadOrder(RequestCallback adapter,String order_no) {
		this.startTask(74,adapter, new OrderCallback(this),order_no);
	}

}
