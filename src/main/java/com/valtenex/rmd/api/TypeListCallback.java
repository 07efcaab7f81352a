/*
 * Fetches the list of latest versions. execute reads no parameters, sends an empty field map
 * through TypeListRequest's ApiClient with the first flag true, and returns the reply parsed as
 * AppVersionParser.
 */
package com.valtenex.rmd.api;

import java.util.HashMap;
import java.util.Map;

import com.valtenex.rmd.response.AppVersionParser;

import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;

class TypeListCallback implements TaskWorker {
	final TypeListRequest owner;
	TypeListCallback(final TypeListRequest owner) {
		this.owner = owner;
	}
	public AppVersionParser execute(final String... params) throws NetworkException, RequestException {
		//最新版本列表查询
		final Map<String, String> fields = new HashMap<String, String>();
		return (AppVersionParser) owner.service.request(fields, true, false);
	}

	@Override
	public Object execute(final Object... params) throws NetworkException, RequestException {
		// Works with the empty String[] that submit passes.
		return execute((String[]) params);
	}
}
