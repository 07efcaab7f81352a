/*
 * Starts task 39 with PagedListCallback and three strings; the callback sends pageIndex under the
 * lastid key and pageSize under pagesize, so their order here must be kept.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.MyOrderListResponse;
import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class PagedListApi extends AsyncRequest {
	ApiClient service = null;

	public PagedListApi() {
		service = new ApiClient(new MyOrderListResponse());
	}

	public void loadPagedList(RequestCallback adapter,String userId,  String pageIndex,String pageSize) {
		this.startTask(39,adapter,new PagedListCallback(this),userId, pageIndex,pageSize);
	}

}
