/*
 * Sends a medicine edit from an offline report. execute maps actid, version, ts, vkey, user ID and
 * medicine record ID from indexes 0 to 5 to form fields, adds check_mode, and sends them through
 * UserMedicineRequest's ApiClient.
 */
package com.valtenex.rmd.api;

import java.util.HashMap;
import java.util.Map;

import com.valtenex.rmd.response.DelUserMedicineParser;

import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;

class UserMedicineCallback implements TaskWorker {
	final UserMedicineRequest owner;
	UserMedicineCallback(final UserMedicineRequest owner) {
		this.owner = owner;
	}
	public DelUserMedicineParser execute(final String... params) throws NetworkException, RequestException {
		// 离线报告,编辑药品,从
		final Map<String, String> fields = new HashMap<String, String>();
		fields.put("actid", params[0]);
		fields.put("version", params[1]);
		fields.put("ts", params[2]);
		fields.put("vkey", params[3]);
		fields.put("user_id", params[4]);
		fields.put("usermedicine_id", params[5]);
		// "2" is the same check_mode value the adverse-reaction edit sends; it never comes from
		// params.
		fields.put("check_mode", "2");
		DelUserMedicineParser response = (DelUserMedicineParser) owner.service.request(fields, false, false);
		return response;
	}

	@Override
	public Object execute(final Object... params) throws NetworkException, RequestException {
		return execute((String[]) params);
	}
}
