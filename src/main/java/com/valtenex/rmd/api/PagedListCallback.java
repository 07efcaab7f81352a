/*
 * Maps params[0] to user_id, params[1] to lastid and params[2] to pagesize, sends the map through
 * PagedListApi's client with both flags false, and casts the reply to MyOrderListResponse; fewer
 * than three params throws.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.response.MyOrderListResponse;
import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;
import java.util.HashMap;

class PagedListCallback implements TaskWorker<String, MyOrderListResponse> {
	final PagedListApi owner;

	PagedListCallback(PagedListApi owner) {
		this.owner = owner;
	}

	@Override
	public MyOrderListResponse execute(String... params) throws NetworkException,
	RequestException {
		HashMap<String, String> para = new HashMap<String, String>();
		para.put("user_id", params[0]);
		para.put("lastid", params[1]);
		para.put("pagesize", params[2]);
		return (MyOrderListResponse) owner.service.request(para, false, false);
	}
}
