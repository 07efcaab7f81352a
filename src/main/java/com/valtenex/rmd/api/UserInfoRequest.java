/*
 * Starts task 95 with a UserInfoHandler over an ApiClient built around UserActivityResponse,
 * placing the single requestId argument in slot 0 of a one-element array.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.UserActivityResponse;
import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class UserInfoRequest extends AsyncRequest
{
	ApiClient client = null;

	public UserInfoRequest()
	{
		this.client = new ApiClient(new UserActivityResponse());
	}

	public void sendUserInfo(RequestCallback resultListener, String requestId)
	{
		String[] params = new String[1];
		params[0] = requestId;
		startTask(95, resultListener, new UserInfoHandler(this), params);
	}
}
