/*
 * Worker for UserInfoRequest: sends user_id from slot 0 through the request's ApiClient and
 * returns the reply cast to UserActivityResponse.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.response.UserActivityResponse;
import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;
import java.util.HashMap;
import java.util.Map;

class UserInfoHandler implements TaskWorker
{
	final UserInfoRequest request;

	UserInfoHandler(UserInfoRequest pRequest)
	{
		this.request = pRequest;
	}

	public UserActivityResponse execute(String... params) throws NetworkException, RequestException
	{
		Map<String, String> postParams = new HashMap<String, String>();
		// The slot holds whatever sendUserInfo received as requestId, and it is sent unchanged
		// under the user_id key.
		postParams.put("user_id", params[0]);

		return (UserActivityResponse) this.request.client.request(postParams, false, false);
	}

	@Override
	public Object execute(Object... params) throws NetworkException, RequestException
	{
		return execute((String[]) params);
	}

}
