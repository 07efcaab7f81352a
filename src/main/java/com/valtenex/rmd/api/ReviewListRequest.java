/*
 * Starts task 45 with a ReviewListHandler over an ApiClient built around UntowardEffectListApi;
 * ("6","1","20",d1,d2) fills slots 0 to 4, so the handler sends pageindex 1 and pagesize 20.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.UntowardEffectListApi;
import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class ReviewListRequest extends AsyncRequest
{
	ApiClient client = null;

	public ReviewListRequest()
	{
		this.client = new ApiClient(new UntowardEffectListApi());
	}

	public void sendReviewList(RequestCallback resultListener, String userID, String pageindex, String pagesize,
			String beforeDate, String afterDate)
	{
		String[] params = new String[5];
		params[0] = userID;
		params[1] = pageindex;
		params[2] = pagesize;
		params[3] = beforeDate;
		params[4] = afterDate;
		startTask(45, resultListener, new ReviewListHandler(this), params);
	}

}
