/*
 * Worker for ServiceDetailRequest: sends only user_id, taken from slot 0, through the request's
 * ApiClient and returns the reply cast to RemindCountApi.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.response.RemindCountApi;
import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;
import java.util.HashMap;
import java.util.Map;

class ServiceDetailHandler implements TaskWorker
{
	final ServiceDetailRequest request;

	ServiceDetailHandler(ServiceDetailRequest pRequest)
	{
		this.request = pRequest;
	}

	public RemindCountApi execute(String... params) throws NetworkException, RequestException
	{
		Map<String, String> postParams = new HashMap<String, String>();
		// Extra array elements are ignored; an empty array throws ArrayIndexOutOfBoundsException
		// before any request is made.
		postParams.put("user_id", params[0]);

		return (RemindCountApi) this.request.client.request(postParams, false, false);
	}

	@Override
	public Object execute(Object... params) throws NetworkException, RequestException
	{
		return execute((String[]) params);
	}
}
