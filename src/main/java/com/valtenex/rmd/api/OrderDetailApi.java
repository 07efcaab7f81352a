package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.DoctorOrderInfoResponse;
import framework.lib.core.task.RefreshListFragment;
import framework.lib.core.task.TaskListener;

public class OrderDetailApi extends RefreshListFragment {

		ApiClient service = null;

		public OrderDetailApi() {
			service = new ApiClient(new DoctorOrderInfoResponse());
		}

		public void loadOrderDetail(TaskListener adapter,String userId,String orderNo) {
			this.executeTask(59,adapter,new OrderDetailCallback(this),
					userId,orderNo);
		}

	

}
