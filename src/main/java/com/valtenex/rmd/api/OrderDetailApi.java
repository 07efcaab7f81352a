/*
 * Starts task 59 with OrderDetailCallback, passing the user id before the order number because the
 * callback reads them by position; replies come back as DoctorOrderInfoResponse.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.DoctorOrderInfoResponse;
import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class OrderDetailApi extends AsyncRequest {

		ApiClient service = null;

		public OrderDetailApi() {
			service = new ApiClient(new DoctorOrderInfoResponse());
		}

		public void loadOrderDetail(RequestCallback adapter,String userId,String orderNo) {
			this.startTask(59,adapter,new OrderDetailCallback(this),
					userId,orderNo);
		}

	

}
