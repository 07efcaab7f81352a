/*
 * Sends params[0] as user_id and params[1] as order_no through OrderDetailApi's client, with both
 * flags false, and casts the reply to DoctorOrderInfoResponse, the type that client was built
 * with.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.response.DoctorOrderInfoResponse;
import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;
import java.util.HashMap;

class OrderDetailCallback implements TaskWorker<String, DoctorOrderInfoResponse> {

	final OrderDetailApi owner;

	OrderDetailCallback(OrderDetailApi owner) {
		this.owner = owner;
	}

	@Override
	public DoctorOrderInfoResponse execute(String... params)
			throws NetworkException,
			RequestException {
		HashMap<String, String> para = new HashMap<String, String>();
		para.put("user_id", params[0]);
		para.put("order_no", params[1]);
		return (DoctorOrderInfoResponse) owner.service.request(para,false, false);
	}
}
