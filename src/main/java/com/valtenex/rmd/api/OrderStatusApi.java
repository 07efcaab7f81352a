package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.PayResultResponse;
import framework.lib.core.task.RefreshListFragment;
import framework.lib.core.task.TaskListener;

public class OrderStatusApi extends RefreshListFragment {
		ApiClient service = null;

		public OrderStatusApi() {
			service = new ApiClient(new PayResultResponse());
		}

		public void reload() {
			this.reloadTask(66);
		}

		public void loadOrderStatus(TaskListener adapter, String userId, String orderNo) {
			this.executeTask(66,adapter, new OrderStatusCallback(this),userId,orderNo);
		}
}
