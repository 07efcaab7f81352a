/*
 * Turns five positional strings into user_id, pageindex, pagesize, pre_date and rec_create_date,
 * sends them through RecordListApi's client with both flags false, and casts the reply to
 * EvaluateResultListResponse.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.response.EvaluateResultListResponse;
import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;
import java.util.HashMap;

class RecordListCallback implements TaskWorker<String, EvaluateResultListResponse> {
	final RecordListApi owner;

	RecordListCallback(RecordListApi owner) {
		this.owner = owner;
	}

	@Override
	public EvaluateResultListResponse execute(String... params)
			throws NetworkException,
			RequestException {
		// A params array shorter than five throws ArrayIndexOutOfBoundsException before the
		// request is sent.
		HashMap<String, String> para = new HashMap<String, String>();
		para.put("user_id", params[0]);
		para.put("pageindex", params[1]);
		para.put("pagesize", params[2]);
		para.put("pre_date", params[3]);
		para.put("rec_create_date", params[4]);
		return (EvaluateResultListResponse) owner.service.request(para, false, false);
	}

}
