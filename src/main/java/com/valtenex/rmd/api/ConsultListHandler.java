/*
 * Worker that turns the five-slot array from ConsultListRequest.sendConsultList into user_id,
 * doctor_id, answer_status, lastid and pagesize entries, then returns the shared ApiClient's reply
 * cast to ConsultListApi.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.response.ConsultListApi;
import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;
import java.util.HashMap;
import java.util.Map;

class ConsultListHandler implements TaskWorker
{
	final ConsultListRequest request;

	ConsultListHandler(ConsultListRequest pRequest)
	{
		this.request = pRequest;
	}

	public ConsultListApi execute(String... params) throws NetworkException, RequestException
	{
		Map<String, String> postParams = new HashMap<String, String>();
		// Keys are tied to array positions, so swapping arguments in the send method swaps the
		// values sent; an array shorter than five throws ArrayIndexOutOfBoundsException.
		postParams.put("user_id", params[0]);
		postParams.put("doctor_id", params[1]);
		postParams.put("answer_status", params[2]);
		postParams.put("lastid", params[3]);
		postParams.put("pagesize", params[4]);

		return (ConsultListApi) this.request.client.request(postParams, false, false);
	}

	@Override
	public Object execute(Object... params) throws NetworkException, RequestException
	{
		return execute((String[]) params);
	}

}
