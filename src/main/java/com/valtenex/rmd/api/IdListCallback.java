/*
 * Fetches the measurement category resources. execute ignores its arguments, sends an empty field
 * map through IdListRequest's ApiClient with the first flag set to true, and returns the reply
 * parsed as CheckCategoryResourceParser.
 */
package com.valtenex.rmd.api;

import java.util.HashMap;
import java.util.Map;

import com.valtenex.rmd.response.CheckCategoryResourceParser;

import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;

class IdListCallback implements TaskWorker {
	final IdListRequest owner;
	IdListCallback(final IdListRequest owner) {
		this.owner = owner;
	}
	public CheckCategoryResourceParser execute(final String... params) throws NetworkException, RequestException {
		//测量分类及内容资源
		final Map<String, String> fields = new HashMap<String, String>();
		return (CheckCategoryResourceParser) owner.service.request(fields, true, false);
	}

	@Override
	public Object execute(final Object... params) throws NetworkException, RequestException {
		// IdListRequest passes new String[0], so this cast succeeds with an empty array.
		return execute((String[]) params);
	}
}
