/*
 * Worker for NotifyListRequest: sends user_id, lastid and pagesize from the three-slot array
 * through the request's ApiClient and returns the reply cast to KnowledgeListApi.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.response.KnowledgeListApi;
import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;
import java.util.HashMap;
import java.util.Map;

class NotifyListHandler implements TaskWorker
{
	final NotifyListRequest request;

	NotifyListHandler(NotifyListRequest pRequest)
	{
		this.request = pRequest;
	}

	public KnowledgeListApi execute(String... params) throws NetworkException, RequestException
	{
		Map<String, String> postParams = new HashMap<String, String>();
		postParams.put("user_id", params[0]);
		// lastid and pagesize are forwarded as strings with no parsing or range check, so "0" or a
		// negative value goes out as given.
		postParams.put("lastid", params[1]);
		postParams.put("pagesize", params[2]);

		return (KnowledgeListApi) this.request.client.request(postParams, false, false);
	}

	@Override
	public Object execute(Object... params) throws NetworkException, RequestException
	{
		return execute((String[]) params);
	}

}
