/*
 * Sends a user's answer to a care item. execute reads four strings by position (user ID, care item
 * ID, option ID and answer text) and sends them through the owner's client field, casting the
 * parsed reply to UserAnswerCareRequest.
 */
package com.valtenex.rmd.api;

import java.util.HashMap;
import java.util.Map;

import com.valtenex.rmd.response.UserAnswerCareRequest;

import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;

class CareAnswerCallback implements TaskWorker {
	final RecordService owner;
	CareAnswerCallback(final RecordService owner) {
		this.owner = owner;
	}

	/**
	 * Needs at least four elements; a shorter array throws ArrayIndexOutOfBoundsException before
	 * any request is sent.
	 */
	public UserAnswerCareRequest execute(final String... params)
			throws NetworkException, RequestException {
		// 用户回答护理项目
		final Map<String, String> fields = new HashMap<String, String>();
		fields.put("user_id", params[0]);// 用户ID
		fields.put("care_id", params[1]);// 护理项目ID
		fields.put("option_id", params[2]);// 答案项ID
		fields.put("answertext", params[3]);
		
		return (UserAnswerCareRequest) owner.client.request(fields, false, false);
	}

	@Override
	public Object execute(final Object... params) throws NetworkException, RequestException {
		return execute((String[]) params);
	}
}
