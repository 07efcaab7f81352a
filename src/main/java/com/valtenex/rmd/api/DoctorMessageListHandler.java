/*
 * Worker for DoctorMessageListRequest: maps its four-slot array to user_id, dr_id, lastid and
 * pagesize, sends them through the request's ApiClient and returns the reply cast to GoodsListApi.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.response.GoodsListApi;
import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;
import java.util.HashMap;
import java.util.Map;

class DoctorMessageListHandler implements TaskWorker
{
	final DoctorMessageListRequest request;

	DoctorMessageListHandler(DoctorMessageListRequest pRequest)
	{
		this.request = pRequest;
	}

	public GoodsListApi execute(String... params) throws NetworkException, RequestException
	{
		Map<String, String> postParams = new HashMap<String, String>();
		// Array order is user id, doctor id, last id, page size, as set by sendDoctorMessageList;
		// fewer than four elements throws ArrayIndexOutOfBoundsException.
		postParams.put("user_id", params[0]);
		postParams.put("dr_id", params[1]);
		postParams.put("lastid", params[2]);
		postParams.put("pagesize", params[3]);

		return (GoodsListApi) this.request.client.request(postParams, false, false);
	}

	@Override
	public Object execute(Object... params) throws NetworkException, RequestException
	{
		return execute((String[]) params);
	}

}
