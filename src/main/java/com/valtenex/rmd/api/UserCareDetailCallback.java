/*
 * Fetches the details of one user care record. execute maps user ID and care detail ID, at indexes
 * 0 and 1, to user_id and usercare_id, sends them through UserCareDetailRequest's ApiClient, and
 * returns a GetUserCareDetailRequest.
 */
package com.valtenex.rmd.api;

import java.util.HashMap;
import java.util.Map;

import com.valtenex.rmd.response.GetUserCareDetailRequest;

import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;

class UserCareDetailCallback implements TaskWorker {
	final UserCareDetailRequest owner;
	UserCareDetailCallback(final UserCareDetailRequest owner) {
		this.owner = owner;
	}
	public GetUserCareDetailRequest execute(final String... params) throws NetworkException, RequestException {
		//返回用户护理的详情
		final Map<String, String> fields = new HashMap<String, String>();
		fields.put("user_id", params[0]);//用户ID
		// The submit parameter is named user_caredetailId but goes out under the key usercare_id.
		fields.put("usercare_id", params[1]);//用户护理详情ID
		return (GetUserCareDetailRequest) owner.service.request(fields, false, false);
	}

	@Override
	public Object execute(final Object... params) throws NetworkException, RequestException {
		return execute((String[]) params);
	}
}
