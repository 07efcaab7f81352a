/*
 * Worker for ReviewListRequest: maps the five-slot array to user_id, pageindex, pagesize, pre_date
 * and rec_create_date, sends them through the request's ApiClient and returns the reply cast to
 * UntowardEffectListApi.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.response.UntowardEffectListApi;
import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;
import java.util.HashMap;
import java.util.Map;

class ReviewListHandler implements TaskWorker
{
	final ReviewListRequest request;

	ReviewListHandler(ReviewListRequest pRequest)
	{
		this.request = pRequest;
	}

	public UntowardEffectListApi execute(String... params) throws NetworkException, RequestException
	{
		Map<String, String> postParams = new HashMap<String, String>();
		postParams.put("user_id", params[0]);
		postParams.put("pageindex", params[1]);
		postParams.put("pagesize", params[2]);
		// pre_date takes the beforeDate argument and rec_create_date the afterDate argument, as in
		// the other search handlers here.
		postParams.put("pre_date", params[3]);
		postParams.put("rec_create_date", params[4]);
		return (UntowardEffectListApi) this.request.client.request(postParams, false, false);
	}

	@Override
	public Object execute(Object... params) throws NetworkException, RequestException
	{
		return execute((String[]) params);
	}

}
