/*
 * Starts task 2 with a LoginHandler given mpno then password in plain form, since the handler
 * encrypts them; cancelPending cancels task id 2, the only id this class starts.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.UserLoginApi;
import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class LoginRequest extends AsyncRequest
{
	ApiClient client = null;

	public LoginRequest()
	{
		this.client = new ApiClient(new UserLoginApi());
	}

	public void cancelPending()
	{
		cancelTask(2);
	}

	public void sendLogin(RequestCallback resultListener, String mpno, String password)
	{
		String[] params = new String[2];
		params[0] = mpno;
		params[1] = password;
		startTask(2, resultListener, new LoginHandler(this), params);
	}
}
