/*
 * Starts task 64 with a MessageReadHandler holding this object, so the handler uses this
 * instance's ApiClient built around MessageDetailApi; slot 0 is the user id and slot 1 the message
 * id.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.MessageDetailApi;
import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class MessageReadRequest extends AsyncRequest
{
	ApiClient client = null;

	public MessageReadRequest()
	{
		this.client = new ApiClient(new MessageDetailApi());
	}

	public void sendMessageRead(RequestCallback resultListener, String userID, String messageID)
	{
		String[] params = new String[2];
		params[0] = userID;
		params[1] = messageID;
		startTask(64, resultListener, new MessageReadHandler(this), params);
	}
}
