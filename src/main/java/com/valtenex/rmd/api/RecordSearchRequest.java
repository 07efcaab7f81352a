/*
 * Starts task 49 with a RecordSearchHandler over an ApiClient built around
 * CheckReportListResponse, copying its seven strings into the array in parameter order.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.CheckReportListResponse;
import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class RecordSearchRequest extends AsyncRequest
{
	ApiClient client = null;

	public RecordSearchRequest()
	{
		this.client = new ApiClient(new CheckReportListResponse());
	}

	public void sendRecordSearch(RequestCallback resultListener, String userID, String begindate, String enddate,
			String pageindex, String pagesize, String beforeDate, String afterDate)
	{
		// Adding a parameter means growing this array and updating the handler's indexes to match,
		// since both sides rely on position alone.
		String[] params = new String[7];
		params[0] = userID;
		params[1] = begindate;
		params[2] = enddate;
		params[3] = pageindex;
		params[4] = pagesize;
		params[5] = beforeDate;
		params[6] = afterDate;
		startTask(49, resultListener, new RecordSearchHandler(this), params);
	}
}
