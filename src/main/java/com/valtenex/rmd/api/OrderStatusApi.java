/*
 * Loads order status under task 66 through OrderStatusCallback, with the user id first and the
 * order number second.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.PayResultResponse;
import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class OrderStatusApi extends AsyncRequest {
		ApiClient service = null;

		public OrderStatusApi() {
			service = new ApiClient(new PayResultResponse());
		}

		public void reload() {
			// Only cancels task 66; nothing is restarted here.
			this.cancelTask(66);
		}

		public void loadOrderStatus(RequestCallback adapter, String userId, String orderNo) {
			this.startTask(66,adapter, new OrderStatusCallback(this),userId,orderNo);
		}
}
