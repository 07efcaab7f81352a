/*
 * Each instance fixes a requestType in its UntowardEffectResponse at construction; sendUnreadCount
 * starts task 76 with an empty String array, since its handler reads no arguments.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.UntowardEffectResponse;
import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class UnreadCountRequest extends AsyncRequest
{
	ApiClient client = null;

	public UnreadCountRequest(int requestType)
	{
		this.client = new ApiClient(new UntowardEffectResponse(requestType));
	}

	public void sendUnreadCount(RequestCallback resultListener)
	{
		startTask(76, resultListener, new UnreadCountHandler(this), new String[0]);
	}
}
