/*
 * Starts task 44 with a ReportDetailHandler over an ApiClient built around CheckReportApi;
 * cancelPending cancels task id 44, so the two ids must change together to keep cancellation
 * working.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.CheckReportApi;
import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class ReportDetailRequest extends AsyncRequest
{
	ApiClient client = null;

	public ReportDetailRequest()
	{
		this.client = new ApiClient(new CheckReportApi());
	}

	public void cancelPending()
	{
		cancelTask(44);
	}

	public void sendReportDetail(RequestCallback resultListener, String userID, String userCheckReportId)
	{
		String[] params = new String[2];
		params[0] = userID;
		params[1] = userCheckReportId;
		startTask(44, resultListener, new ReportDetailHandler(this), params);
	}
}
