/*
 * Worker for ConsultDetailRequest: reads the user id and consult id from the String array built by
 * sendConsultDetail, sends them as user_id and consult_id through the request's ApiClient and
 * returns the reply cast to ConsultApi.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.response.ConsultApi;
import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;
import java.util.HashMap;
import java.util.Map;

class ConsultDetailHandler implements TaskWorker
{
	final ConsultDetailRequest request;

	ConsultDetailHandler(ConsultDetailRequest pRequest)
	{
		this.request = pRequest;
	}

	public ConsultApi execute(String... params) throws NetworkException, RequestException
	{
		Map<String, String> postParams = new HashMap<String, String>();
		postParams.put("user_id", params[0]);
		postParams.put("consult_id", params[1]);

		return (ConsultApi) this.request.client.request(postParams, false, false);
	}

	@Override
	public Object execute(Object... params) throws NetworkException, RequestException
	{
		// The cast succeeds only if the runtime array is a String[]; any other Object[] throws
		// ClassCastException.
		return execute((String[]) params);
	}

}
