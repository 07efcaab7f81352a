/*
 * Worker for ReportDetailRequest: sends user_id and usercheckreport_id from the two-slot array
 * through the request's ApiClient and returns the reply cast to CheckReportApi.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.response.CheckReportApi;
import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;
import java.util.HashMap;
import java.util.Map;

class ReportDetailHandler implements TaskWorker
{
	final ReportDetailRequest request;

	ReportDetailHandler(ReportDetailRequest pRequest)
	{
		this.request = pRequest;
	}

	public CheckReportApi execute(String... params) throws NetworkException, RequestException
	{
		Map<String, String> postParams = new HashMap<String, String>();
		postParams.put("user_id", params[0]);
		postParams.put("usercheckreport_id", params[1]);

		return (CheckReportApi) this.request.client.request(postParams, false, false);
	}

	@Override
	public Object execute(Object... params) throws NetworkException, RequestException
	{
		// Needs a runtime String[] such as the one sendReportDetail builds; any other Object[]
		// throws ClassCastException before the request is made.
		return execute((String[]) params);
	}

}
