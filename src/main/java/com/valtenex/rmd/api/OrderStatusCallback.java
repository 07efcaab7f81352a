/*
 * Builds a user_id and order_no map from the first two params, sends it through OrderStatusApi's
 * client with both flags false, and casts the reply to PayResultResponse, the client's response
 * type.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.response.PayResultResponse;
import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;
import java.util.HashMap;

class OrderStatusCallback implements TaskWorker<String, PayResultResponse>{

	final OrderStatusApi owner;

	OrderStatusCallback(OrderStatusApi owner) {
		this.owner = owner;
	}

	@Override
	public PayResultResponse execute(String... params)
			throws NetworkException,
			RequestException {
		HashMap<String, String> para = new HashMap<String, String>();
		para.put("user_id", params[0]);
		para.put("order_no", params[1]);
		return (PayResultResponse) owner.service.request(para, false, false);
	}

	

}
