package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.OrderInfoResponse;
import framework.lib.core.task.RefreshListFragment;
import framework.lib.core.task.TaskListener;

public class OrderApi extends RefreshListFragment {
	ApiClient service = null;

	public OrderApi() {
		service = new ApiClient(new OrderInfoResponse());
	}

	public void loadOrder(TaskListener adapter,String order_no) {
		this.executeTask(74,adapter, new OrderCallback(this),order_no);
	}

}
