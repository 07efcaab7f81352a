/*
 * Looks up the latest version information for one category. execute sends the type string from
 * index 0 through TypeRequest's ApiClient, with the first flag true, and returns the reply as
 * AppInfoParser.
 */
package com.valtenex.rmd.api;

import java.util.HashMap;
import java.util.Map;

import com.valtenex.rmd.response.AppInfoParser;

import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;

class TypeCallback implements TaskWorker {
	final TypeRequest owner;
	TypeCallback(final TypeRequest owner) {
		this.owner = owner;
	}
	public AppInfoParser execute(final String... params) throws NetworkException, RequestException {
		//最新版本信息查询
		final Map<String, String> fields = new HashMap<String, String>();
		// Only index 0 is read; any further entries are ignored.
		fields.put("type", params[0]);//类别
		return (AppInfoParser) owner.service.request(fields, true, false);
	}

	@Override
	public Object execute(final Object... params) throws NetworkException, RequestException {
		return execute((String[]) params);
	}
}
