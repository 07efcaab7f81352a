package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.MyOrderListResponse;
import framework.lib.core.task.RefreshListFragment;
import framework.lib.core.task.TaskListener;

public class PagedListApi extends RefreshListFragment {
	ApiClient service = null;

	public PagedListApi() {
		service = new ApiClient(new MyOrderListResponse());
	}

	public void loadPagedList(TaskListener adapter,String userId,  String pageIndex,String pageSize) {
		this.executeTask(39,adapter,new PagedListCallback(this),userId, pageIndex,pageSize);
	}

}
