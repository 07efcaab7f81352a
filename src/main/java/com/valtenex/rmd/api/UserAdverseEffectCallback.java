/*
 * Sends an adverse-reaction edit from an offline report. execute copies actid, version, ts, vkey,
 * user ID and the adverse-reaction record ID from indexes 0 to 5 into form fields and sends them
 * through UserAdverseEffectRequest's ApiClient.
 */
package com.valtenex.rmd.api;

import java.util.HashMap;
import java.util.Map;

import com.valtenex.rmd.response.DelUserUntowardEffectParser;

import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;

class UserAdverseEffectCallback implements TaskWorker {
	final UserAdverseEffectRequest owner;
	UserAdverseEffectCallback(final UserAdverseEffectRequest owner) {
		this.owner = owner;
	}
	public DelUserUntowardEffectParser execute(final String... params) throws NetworkException, RequestException {
		// 离线报告,编辑不良反应,从
		final Map<String, String> fields = new HashMap<String, String>();
		fields.put("actid", params[0]);
		fields.put("version", params[1]);
		fields.put("ts", params[2]);
		fields.put("vkey", params[3]);
		fields.put("user_id", params[4]);
		fields.put("useruntowardeffect_id", params[5]);
		// check_mode is fixed at "2" rather than taken from params, so callers cannot set it.
		fields.put("check_mode", "2");
		DelUserUntowardEffectParser response = (DelUserUntowardEffectParser) owner.service.request(fields, false, false);
		return response;
	}

	@Override
	public Object execute(final Object... params) throws NetworkException, RequestException {
		return execute((String[]) params);
	}
}
