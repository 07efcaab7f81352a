/*
 * Sends an empty parameter map through the service field of the CategoryApi it holds and returns
 * the reply cast to ResourceVersionResponse; the String arguments are never read, so any String
 * array, even an empty one, works.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.response.ResourceVersionResponse;
import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;
import java.util.HashMap;
import java.util.Map;

class ProfileHandler implements TaskWorker
{
	final CategoryApi request;

	ProfileHandler(CategoryApi pRequest)
	{
		this.request = pRequest;
	}

	public ResourceVersionResponse execute(String... params) throws NetworkException, RequestException
	{
		Map<String, String> postParams = new HashMap<String, String>();

		return (ResourceVersionResponse) this.request.service.request(postParams, false, false);
	}

	@Override
	public Object execute(Object... params) throws NetworkException, RequestException
	{
		return execute((String[]) params);
	}
}
