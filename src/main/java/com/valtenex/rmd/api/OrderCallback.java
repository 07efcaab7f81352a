/*
 * Puts params[0] under order_no, sends that one-entry map through OrderApi's client with both
 * flags false, and casts the reply to OrderInfoResponse; an empty params array throws
 * ArrayIndexOutOfBoundsException.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.response.OrderInfoResponse;
import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;
import java.util.HashMap;

class OrderCallback implements TaskWorker<String, OrderInfoResponse> {
	final OrderApi owner;

	OrderCallback(OrderApi owner) {
		this.owner = owner;
	}

	@Override
	public OrderInfoResponse execute(String... params) throws NetworkException,
	RequestException {
		HashMap<String, String> para = new HashMap<String, String>();
		para.put("order_no", params[0]);
		return (OrderInfoResponse) owner.service.request(para,false, false);
	}

}
