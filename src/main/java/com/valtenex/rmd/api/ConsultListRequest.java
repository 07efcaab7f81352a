/*
 * Builds its ApiClient around a ConsultListApi once per instance and reuses it for every
 * sendConsultList call, which starts task 22 with a worker holding this object.
 */
package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.ConsultListApi;
import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

public class ConsultListRequest extends AsyncRequest
{
	ApiClient client = null;

	public ConsultListRequest()
	{
		this.client = new ApiClient(new ConsultListApi());
	}

	public void sendConsultList(RequestCallback resultListener, String userID, String doctorID,
			String answerStatus, String lastid, String pagesize)
	{
		// For example ("5","9","1","0","20") fills slots 0 to 4 in parameter order.
		String[] params = new String[5];
		params[0] = userID;
		params[1] = doctorID;
		params[2] = answerStatus;
		params[3] = lastid;
		params[4] = pagesize;
		startTask(22, resultListener, new ConsultListHandler(this), params);
	}
}
