/*
 * Packs a user id, last id and page size into a three-slot String array and starts task 14 with a
 * new BindCardRequest given this object, so results reach the supplied callback.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.ModifyCardReadStatusApi;
import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class ArticleListRequest extends AsyncRequest
{
	ApiClient client = null;

	public ArticleListRequest()
	{
		this.client = new ApiClient(new ModifyCardReadStatusApi());
	}

	public void sendArticleList(RequestCallback resultListener, String userID, String lastid, String pagesize)
	{
		String[] params = new String[3];
		params[0] = userID;
		params[1] = lastid;
		params[2] = pagesize;
		startTask(14, resultListener, new BindCardRequest(this), params);
	}
}
