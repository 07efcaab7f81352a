/*
 * Worker run by BookRequest. It turns a two-string array, user ID then doctor activation code,
 * into a form-field map and sends it through the owner's ApiClient, which parses the reply as a
 * ValidateCodeParser.
 */
package com.valtenex.rmd.api;

import java.util.HashMap;
import java.util.Map;

import com.valtenex.rmd.response.ValidateCodeParser;

import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;

class BookCallback implements TaskWorker {
	final BookRequest owner;
	BookCallback(final BookRequest owner) {
		this.owner = owner;
	}
	public ValidateCodeParser execute(final String... params) throws NetworkException, RequestException {
		//预约医生信息
		final Map<String, String> fields = new HashMap<String, String>();
		fields.put("user_id", params[0]);//用户ID
		fields.put("bookcode", params[1]);//医生激活码
		return (ValidateCodeParser) owner.service.request(fields, false, false);
	}

	/**
	 * Bridge for TaskWorker. The cast holds because submit passes a String[]; an Object[] holding
	 * strings would throw ClassCastException.
	 */
	@Override
	public Object execute(final Object... params) throws NetworkException, RequestException {
		return execute((String[]) params);
	}
}
