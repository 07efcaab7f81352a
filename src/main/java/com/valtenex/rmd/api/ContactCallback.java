/*
 * Worker behind ContactRequest. It maps user ID, message content and contact method, at indexes 0
 * to 2, to form fields and sends them with the owner's ApiClient, returning the reply parsed as
 * FeedbackParser.
 */
package com.valtenex.rmd.api;

import java.util.HashMap;
import java.util.Map;

import com.valtenex.rmd.response.FeedbackParser;

import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;

class ContactCallback implements TaskWorker {
	final ContactRequest owner;
	ContactCallback(final ContactRequest owner) {
		this.owner = owner;
	}
	public FeedbackParser execute(final String... params) throws NetworkException, RequestException {
		//联系我们信息提交
		final Map<String, String> fields = new HashMap<String, String>();
		fields.put("user_id", params[0]);//用户ID
		fields.put("content", params[1]);//内容
		fields.put("contactway", params[2]);//联系方式
		return (FeedbackParser) owner.service.request(fields, false, false);
	}

	/**
	 * Casts back to String[]; ContactRequest.submit always builds one, so the cast holds for calls
	 * made through it.
	 */
	@Override
	public Object execute(final Object... params) throws NetworkException, RequestException {
		return execute((String[]) params);
	}
}
