/*
 * Worker for MessageReadRequest: sends user_id and message_id from the two-slot array through the
 * request's ApiClient and returns the reply cast to MessageDetailApi.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.response.MessageDetailApi;
import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;
import java.util.HashMap;
import java.util.Map;

class MessageReadHandler implements TaskWorker
{
	final MessageReadRequest request;

	MessageReadHandler(MessageReadRequest pRequest)
	{
		this.request = pRequest;
	}

	public MessageDetailApi execute(String... params) throws NetworkException, RequestException
	{
		Map<String, String> postParams = new HashMap<String, String>();
		postParams.put("user_id", params[0]);
		postParams.put("message_id", params[1]);

		return (MessageDetailApi) this.request.client.request(postParams, false, false);
	}

	@Override
	public Object execute(Object... params) throws NetworkException, RequestException
	{
		// Works only when the runtime array is a String[], such as the one sendMessageRead builds;
		// other Object[] arrays throw ClassCastException.
		return execute((String[]) params);
	}
}
