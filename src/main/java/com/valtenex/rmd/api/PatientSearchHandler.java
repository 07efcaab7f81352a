/*
 * Worker for PatientSearchRequest: maps the eight-slot array to user_id, name, begindate, enddate,
 * pageindex, pagesize, pre_date and rec_create_date, sends them through the request's ApiClient
 * and returns the reply cast to MedicineListApi.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.response.MedicineListApi;
import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;
import java.util.HashMap;
import java.util.Map;

class PatientSearchHandler implements TaskWorker
{
	final PatientSearchRequest request;

	PatientSearchHandler(PatientSearchRequest pRequest)
	{
		this.request = pRequest;
	}

	public MedicineListApi execute(String... params) throws NetworkException, RequestException
	{
		Map<String, String> postParams = new HashMap<String, String>();
		postParams.put("user_id", params[0]);
		postParams.put("name", params[1]);
		postParams.put("begindate", params[2]);
		postParams.put("enddate", params[3]);
		postParams.put("pageindex", params[4]);
		postParams.put("pagesize", params[5]);
		// Slot 6 comes from the beforeDate argument and slot 7 from afterDate, so pre_date and
		// rec_create_date carry those values under different names.
		postParams.put("pre_date", params[6]);
		postParams.put("rec_create_date", params[7]);

		return (MedicineListApi) this.request.client.request(postParams, false, false);
	}

	@Override
	public Object execute(Object... params) throws NetworkException, RequestException
	{
		return execute((String[]) params);
	}

}
