/*
 * Worker for RecordSearchRequest: maps the seven-slot array to user_id, begindate, enddate,
 * pageindex, pagesize, pre_date and rec_create_date, sends them through the request's ApiClient
 * and returns the reply cast to CheckReportListResponse.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.response.CheckReportListResponse;
import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;
import java.util.HashMap;
import java.util.Map;

class RecordSearchHandler implements TaskWorker
{
	final RecordSearchRequest request;

	RecordSearchHandler(RecordSearchRequest pRequest)
	{
		this.request = pRequest;
	}

	public CheckReportListResponse execute(String... params) throws NetworkException, RequestException
	{
		Map<String, String> postParams = new HashMap<String, String>();
		postParams.put("user_id", params[0]);
		postParams.put("begindate", params[1]);
		postParams.put("enddate", params[2]);
		postParams.put("pageindex", params[3]);
		postParams.put("pagesize", params[4]);
		// The keys are those of PatientSearchHandler without name, so each later index here is one
		// lower; slot 5 comes from beforeDate and slot 6 from afterDate.
		postParams.put("pre_date", params[5]);
		postParams.put("rec_create_date", params[6]);

		return (CheckReportListResponse) this.request.client.request(postParams, false, false);
	}

	@Override
	public Object execute(Object... params) throws NetworkException, RequestException
	{
		return execute((String[]) params);
	}

}
