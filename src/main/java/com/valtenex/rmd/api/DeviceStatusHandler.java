/*
 * Worker for DeviceStatusRequest: sends the caller's user id together with fixed device_type and
 * device_code values through the request's ApiClient and returns the reply cast to LogoutApi.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.response.LogoutApi;
import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;
import java.util.HashMap;
import java.util.Map;

class DeviceStatusHandler implements TaskWorker
{
	final DeviceStatusRequest request;

	DeviceStatusHandler(DeviceStatusRequest pRequest)
	{
		this.request = pRequest;
	}

	public LogoutApi execute(String... params) throws NetworkException, RequestException
	{
		Map<String, String> postParams = new HashMap<String, String>();
		postParams.put("user_id", params[0]);
		// Only user_id varies between calls; the other two entries are literals, so changing them
		// changes every device-status request.
		postParams.put("device_type", "2");
		postParams.put("device_code", "");

		return (LogoutApi) this.request.client.request(postParams, false, false);
	}

	@Override
	public Object execute(Object... params) throws NetworkException, RequestException
	{
		return execute((String[]) params);
	}

}
