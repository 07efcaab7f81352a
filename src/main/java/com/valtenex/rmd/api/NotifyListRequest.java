/*
 * Starts task 18 with a NotifyListHandler over an ApiClient built around KnowledgeListApi;
 * sendNotifyList(cb, "8", "0", "15") puts "8", "0" and "15" in slots 0, 1 and 2.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.KnowledgeListApi;
import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class NotifyListRequest extends AsyncRequest
{
	ApiClient client = null;

	public NotifyListRequest()
	{
		this.client = new ApiClient(new KnowledgeListApi());
	}

	public void sendNotifyList(RequestCallback resultListener, String userID, String lastid, String pagesize)
	{
		String[] params = new String[3];
		params[0] = userID;
		params[1] = lastid;
		params[2] = pagesize;
		startTask(18, resultListener, new NotifyListHandler(this), params);
	}
}
