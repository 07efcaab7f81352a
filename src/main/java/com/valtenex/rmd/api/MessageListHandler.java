/*
 * Worker for MessageListRequest: maps the four-slot array to user_id, on_server, lastid and
 * pagesize, sends them through the request's ApiClient and returns the reply cast to
 * DoctorListApi.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.response.DoctorListApi;
import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;
import java.util.HashMap;
import java.util.Map;

class MessageListHandler implements TaskWorker
{
	final MessageListRequest request;

	MessageListHandler(MessageListRequest pRequest)
	{
		this.request = pRequest;
	}

	public DoctorListApi execute(String... params) throws NetworkException, RequestException
	{
		Map<String, String> postParams = new HashMap<String, String>();
		postParams.put("user_id", params[0]);
		// The second slot is the on_server value exactly as given to sendMessageList; no default
		// is applied if it is null or empty.
		postParams.put("on_server", params[1]);
		postParams.put("lastid", params[2]);
		postParams.put("pagesize", params[3]);

		return (DoctorListApi) this.request.client.request(postParams, false, false);
	}

	@Override
	public Object execute(Object... params) throws NetworkException, RequestException
	{
		return execute((String[]) params);
	}
}
