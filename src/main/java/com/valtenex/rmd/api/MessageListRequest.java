/*
 * Starts task 70 with a MessageListHandler over an ApiClient built around DoctorListApi, passing
 * user id, on_server, last id and page size in that order, so ("4","1","0","20") sends pagesize
 * 20.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.DoctorListApi;
import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class MessageListRequest extends AsyncRequest
{
	ApiClient client = null;

	public MessageListRequest()
	{
		this.client = new ApiClient(new DoctorListApi());
	}

	public void sendMessageList(RequestCallback resultListener, String userID, String on_server,
			String lastid, String pagesize)
	{
		String[] params = new String[4];
		params[0] = userID;
		params[1] = on_server;
		params[2] = lastid;
		params[3] = pagesize;
		startTask(70, resultListener, new MessageListHandler(this), params);
	}
}
