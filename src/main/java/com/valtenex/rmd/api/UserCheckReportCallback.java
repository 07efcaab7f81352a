/*
 * Sends an edit to check-report values from an offline report. execute maps actid, version, ts,
 * vkey, user ID and check-report ID, at indexes 0 to 5, to form fields and sends them through
 * UserCheckReportRequest's ApiClient, returning a DelUserCheckReportParser.
 */
package com.valtenex.rmd.api;

import java.util.HashMap;
import java.util.Map;

import com.valtenex.rmd.response.DelUserCheckReportParser;

import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;

class UserCheckReportCallback implements TaskWorker {
	final UserCheckReportRequest owner;
	UserCheckReportCallback(final UserCheckReportRequest owner) {
		this.owner = owner;
	}
	public DelUserCheckReportParser execute(final String... params) throws NetworkException, RequestException {
		// 离线报告,编辑数值,从
		final Map<String, String> fields = new HashMap<String, String>();
		fields.put("actid", params[0]);
		fields.put("version", params[1]);
		fields.put("ts", params[2]);
		fields.put("vkey", params[3]);
		fields.put("user_id", params[4]);
		// Unlike the medicine and adverse-reaction edits, this request adds no check_mode field.
		fields.put("usercheckreport_id", params[5]);
		DelUserCheckReportParser response = (DelUserCheckReportParser) owner.service.request(fields, false, false);
		return response;
	}

	@Override
	public Object execute(final Object... params) throws NetworkException, RequestException {
		return execute((String[]) params);
	}
}
