/*
 * Worker for ServiceListRequest: sends user_id, lastid and pagesize from the three-slot array
 * through the request's ApiClient and returns the reply cast to MessageListApi.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.response.MessageListApi;
import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;
import java.util.HashMap;
import java.util.Map;

class ServiceListHandler implements TaskWorker
{
	final ServiceListRequest request;

	ServiceListHandler(ServiceListRequest pRequest)
	{
		this.request = pRequest;
	}

	public MessageListApi execute(String... params) throws NetworkException, RequestException
	{
		Map<String, String> postParams = new HashMap<String, String>();
		postParams.put("user_id", params[0]);
		postParams.put("lastid", params[1]);
		postParams.put("pagesize", params[2]);

		return (MessageListApi) this.request.client.request(postParams, false, false);
	}

	@Override
	public Object execute(Object... params) throws NetworkException, RequestException
	{
		// The cast holds only for a runtime String[], like the array sendServiceList builds; an
		// Object[] that merely contains strings still throws ClassCastException.
		return execute((String[]) params);
	}
}
