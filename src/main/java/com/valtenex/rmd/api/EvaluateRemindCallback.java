/*
 * Fetches evaluation reminders for one user. execute sends only user_id, taken from index 0,
 * through EvaluateRemindRequest's ApiClient and returns the reply cast to
 * UserEvaluateRemindRequest.
 */
package com.valtenex.rmd.api;

import java.util.HashMap;
import java.util.Map;

import com.valtenex.rmd.response.UserEvaluateRemindRequest;

import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;

class EvaluateRemindCallback implements TaskWorker {
	final EvaluateRemindRequest owner;
	EvaluateRemindCallback(final EvaluateRemindRequest owner) {
		this.owner = owner;
	}
	public UserEvaluateRemindRequest execute(final String... params) throws NetworkException, RequestException {
		final Map<String, String> fields = new HashMap<String, String>();
		fields.put("user_id", params[0]);//用户ID
		// Any entries past index 0 are ignored. EvaluateRemindRequest's constructor builds this
		// client with a UserEvaluateRemindRequest, the type this line casts to.
		UserEvaluateRemindRequest response = (UserEvaluateRemindRequest) owner.service.request(fields, false, false);
		return response;
	}

	@Override
	public Object execute(final Object... params) throws NetworkException, RequestException {
		return execute((String[]) params);
	}
}
