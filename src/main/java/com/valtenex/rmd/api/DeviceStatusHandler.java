package com.valtenex.rmd.api;

import com.valtenex.rmd.response.LogoutApi;
import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import frame.base.net.task.TaskHandler;
import java.util.HashMap;
import java.util.Map;

class DeviceStatusHandler implements TaskHandler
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
		// These match the fixed device_type and empty device_code that LoginHandler sends.
		postParams.put("device_type", "2");
		postParams.put("device_code", "");

		// The cast must match the LogoutApi that the request gave its ApiClient; change the two
		// together.
		return (LogoutApi) this.request.client.sendRequest(postParams, false, false);
	}

	@Override
	public Object handle(Object... params) throws NetworkException, RequestException
	{
		return execute((String[]) params);
	}

}
