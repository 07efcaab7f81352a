/*
 * Fetches a user's value trend. execute sends user ID, norm ID, begin date and end date from
 * indexes 0 to 3 through ReportListRequest's ApiClient, with the first flag true, and returns a
 * NormTrendParser.
 */
package com.valtenex.rmd.api;

import java.util.HashMap;
import java.util.Map;

import framework.lib.core.task.TaskWorker;

class ReportListCallback implements TaskWorker {
	final ReportListRequest owner;
	ReportListCallback(final ReportListRequest owner) {
		this.owner = owner;
	}

	/**
	 * Types are written fully qualified here, so the file imports only Map, HashMap and
	 * TaskWorker.
	 */
	public com.valtenex.rmd.response.NormTrendParser execute(final java.lang.String... params) throws frame.base.net.exception.NetworkException, frame.base.net.exception.RequestException {
		final Map<java.lang.String, java.lang.String> fields = new HashMap<java.lang.String, java.lang.String>();
		fields.put("user_id", params[0]);//用户ID
		fields.put("norm_id", params[1]);//测量数值表
		fields.put("begindate", params[2]);//起始日期
		fields.put("enddate", params[3]);//结束日期
		return (com.valtenex.rmd.response.NormTrendParser) owner.service.request(fields, true, false);
	}

	@Override
	public Object execute(final Object... params) throws frame.base.net.exception.NetworkException, frame.base.net.exception.RequestException {
		return execute((java.lang.String[]) params);
	}
}
