/*
 * Sends an empty parameter map through the request's ApiClient and returns the reply cast to
 * UntowardEffectResponse; the String arguments are never read.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.response.UntowardEffectResponse;
import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;
import java.util.HashMap;
import java.util.Map;

class UnreadCountHandler implements TaskWorker
{
	final UnreadCountRequest request;

	UnreadCountHandler(UnreadCountRequest pRequest)
	{
		this.request = pRequest;
	}

	public UntowardEffectResponse execute(String... params) throws NetworkException, RequestException
	{
		Map<String, String> postParams = new HashMap<String, String>();

		// The first flag is true here, while every other handler in these files passes false,
		// false.
		return (UntowardEffectResponse) this.request.client.request(postParams, true, false);
	}

	@Override
	public Object execute(Object... params) throws NetworkException, RequestException
	{
		return execute((String[]) params);
	}
}
