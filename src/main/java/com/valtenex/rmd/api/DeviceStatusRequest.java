/*
 * Wraps a single user id in a one-slot array and starts task 27 with a DeviceStatusHandler, whose
 * ApiClient here is built around a LogoutApi.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.LogoutApi;
import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class DeviceStatusRequest extends AsyncRequest
{
	ApiClient client = null;

	public DeviceStatusRequest()
	{
		this.client = new ApiClient(new LogoutApi());
	}

	public void sendDeviceStatus(RequestCallback resultListener, String userId)
	{
		String[] params = new String[1];
		params[0] = userId;
		startTask(27, resultListener, new DeviceStatusHandler(this), params);
	}
}
