/*
 * Wraps one user id in a single-slot array and starts task 62 with a ServiceDetailHandler that
 * uses this instance's ApiClient, built around RemindCountApi.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.RemindCountApi;
import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class ServiceDetailRequest extends AsyncRequest
{
	ApiClient client = null;

	public ServiceDetailRequest()
	{
		this.client = new ApiClient(new RemindCountApi());
	}

	public void sendServiceDetail(RequestCallback resultListener, String userID)
	{
		String[] params = new String[1];
		params[0] = userID;
		startTask(62, resultListener, new ServiceDetailHandler(this), params);
	}

}
